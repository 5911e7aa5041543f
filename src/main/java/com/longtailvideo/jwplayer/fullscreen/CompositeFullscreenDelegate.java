/*
 * Fans each fullscreen switch out to three collaborators in a fixed order: an
 * OrientationController that locks rotation, a SystemUiController that hides or shows the system
 * bars, and a FullscreenToggle that moves the player view. Both enterFullscreen and exitFullscreen
 * go through setFullscreenState, so the three always receive the same flag together.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.view.ViewGroup;

import com.longtailvideo.jwplayer.fullscreen.wrapper.FullscreenToggle;
import com.longtailvideo.jwplayer.fullscreen.wrapper.OrientationController;
import com.longtailvideo.jwplayer.fullscreen.wrapper.SystemUiController;

public class CompositeFullscreenDelegate implements FullscreenDelegate {
	private FullscreenToggle dialogDelegate;
	private OrientationController orientationController;
	private SystemUiController viewController;

	public CompositeFullscreenDelegate(FullscreenToggle delegate, OrientationController orientationController, SystemUiController uiController) {
		dialogDelegate = delegate;
		this.orientationController = orientationController;
		viewController = uiController;
	}

	private void setFullscreenState(boolean enable) {
		orientationController.setFullscreen(enable);
		viewController.setImmersiveMode(enable);
		dialogDelegate.setFullscreen(enable);
	}

	@Override
	public void exitFullscreen() {
		setFullscreenState(false);
	}

	@Override
	public void enterFullscreen() {
		setFullscreenState(true);
	}

	@Override
	public void applyLayoutParams(ViewGroup.LayoutParams lp) {
	}

	/**
	 * Only records the flag; nothing changes on screen until the next enter or exit, when
	 * SystemUiController reads it below KitKat.
	 */
	@Override
	public void setImmersiveMode(boolean enable) {
		viewController.hideNavigation = enable;
	}

	@Override
	public void setAutoRotate(boolean enable) {
		orientationController.setAutoRotate(enable);
	}

	/**
	 * Turns off the orientation listener that OrientationController.setFullscreen may have
	 * enabled.
	 */
	@Override
	public void onDestroy() {
		orientationController.orientationListener.disable();
	}
}
