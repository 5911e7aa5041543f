/*
 * A Runnable that calls reapplyFullscreen on the stored FullscreenHelper each time it runs.
 */
package com.longtailvideo.jwplayer.fullscreen;

/**
 * Posted runnable that hides the system bars again, but only while still fullscreen.
 */
final class FullscreenReapplyTask implements Runnable {
	final FullscreenHelper owner;

	FullscreenReapplyTask(FullscreenHelper helper) {
		owner = helper;
	}

	@Override
	public final void run() {
		owner.reapplyFullscreen();
	}
}
