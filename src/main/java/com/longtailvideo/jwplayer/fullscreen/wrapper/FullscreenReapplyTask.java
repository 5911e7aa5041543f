/*
 * Re-hides the system bars through SystemUiController.reapplyImmersiveMode. DialogSystemUiListener
 * posts it 4000 ms after the bars reappear.
 */
package com.longtailvideo.jwplayer.fullscreen.wrapper;

final class FullscreenReapplyTask implements Runnable {
	final SystemUiController owner;

	FullscreenReapplyTask(SystemUiController controller) {
		owner = controller;
	}

	@Override
	public final void run() {
		owner.reapplyImmersiveMode();
	}
}
