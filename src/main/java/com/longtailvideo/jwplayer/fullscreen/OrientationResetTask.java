package com.longtailvideo.jwplayer.fullscreen;

/**
 * Posted runnable that hides the system bars again, but only while still fullscreen.
 */
final class OrientationResetTask implements Runnable {
	final FullscreenHelper owner;

	OrientationResetTask(FullscreenHelper helper) {
		owner = helper;
	}

	@Override
	public final void run() {
		owner.reapplyFullscreen();
	}
}
