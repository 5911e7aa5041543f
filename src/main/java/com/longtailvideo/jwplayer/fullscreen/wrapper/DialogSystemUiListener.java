package com.longtailvideo.jwplayer.fullscreen.wrapper;

import android.view.View;

/**
 * Registered only below API 19. A clear SYSTEM_UI_FLAG_FULLSCREEN bit means the bars are showing.
 */
final class DialogSystemUiListener implements View.OnSystemUiVisibilityChangeListener {
	final SystemUiController owner;

	DialogSystemUiListener(SystemUiController controller) {
		owner = controller;
	}

	@Override
	public final void onSystemUiVisibilityChange(int visibility) {
		// The system bars came back: hide them again after a delay
		if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
			if (owner.controls != null) {
				owner.controls.showControls();
			}
			// Hides the bars again after 4000 ms; every reappearance posts another attempt.
			owner.handler.postDelayed(owner.reapplyTask, 4000);
		}
	}
}
