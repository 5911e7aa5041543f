package com.longtailvideo.jwplayer.fullscreen;

import android.view.View;

/**
 * Registered only below API 19. A clear SYSTEM_UI_FLAG_FULLSCREEN bit means the bars are
 * showing.
 */
final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {
	final FullscreenHelper owner;

	SystemUiListener(FullscreenHelper helper) {
		owner = helper;
	}

	@Override
	public final void onSystemUiVisibilityChange(int visibility) {
		// The system bars came back: hide them again after a delay
		if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
			if (owner.controls != null) {
				owner.controls.showControls();
			}
			owner.handler.postDelayed(owner.reapplyTask, 4000L);
		}
	}
}
