/*
 * Hides or shows the system bars on rootView for the dialog-based fullscreen.
 * setImmersiveMode(true) hides them and, below KitKat, registers DialogSystemUiListener. When the
 * bars come back, that listener shows the player controls and posts reapplyTask after 4000 ms.
 * reapplyTask calls reapplyImmersiveMode, which hides the bars again only while still immersive.
 */
package com.longtailvideo.jwplayer.fullscreen.wrapper;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;

import com.longtailvideo.jwplayer.webbridge.ControlsController;

public final class SystemUiController {
	private Activity activity;
	private boolean immersive;
	private View.OnSystemUiVisibilityChangeListener uiVisibilityListener;
	ControlsController controls;
	Handler handler;
	Runnable reapplyTask = new FullscreenReapplyTask(this);
	protected View rootView;
	/**
	 * Read only below KitKat, where it chooses the flag set and whether content is laid out for a
	 * hidden navigation bar; CompositeFullscreenDelegate sets it.
	 */
	public boolean hideNavigation = true;

	public SystemUiController(Activity activity, ControlsController controls, Handler handler, View rootView) {
		this.activity = activity;
		this.controls = controls;
		this.handler = handler;
		this.rootView = rootView;
		uiVisibilityListener = new DialogSystemUiListener(this);
	}

	private void applySystemUiVisibility(boolean visible) {
		int uiOptions;
		// Showing clears every flag. Hiding uses one fixed value on KitKat and later, and older
		// devices add navigation hiding only when a hardware back or home key is missing.
		if (visible) {
			uiOptions = 0;
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Immersive sticky fullscreen with hidden navigation
				uiOptions = 5638;
			} else {
				uiOptions = 0 |
						(hideNavigation ? 1028 : View.SYSTEM_UI_FLAG_FULLSCREEN);
				boolean hasBackButton = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
				if (!hasBackButton ||
						!KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)) {
					// No hardware back/home keys: also hide the navigation bar
					uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
					if (hideNavigation) {
						// Lays the content out as if the navigation bar were hidden.
						uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
					}
				}
			}
		}
		rootView.setSystemUiVisibility(uiOptions);
	}

	public final void setImmersiveMode(boolean enable) {
		immersive = enable;
		applySystemUiVisibility(!enable);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			if (enable) {
				rootView.setOnSystemUiVisibilityChangeListener(uiVisibilityListener);
			} else {
				rootView.setOnSystemUiVisibilityChangeListener(null);
			}
		}
	}

	public final void reapplyImmersiveMode() {
		if (immersive) {
			applySystemUiVisibility(false);
		}
	}
}
