/*
 * Takes the player fullscreen inside the activity's own window. It locks the screen to landscape,
 * hides the system bars, and stretches the player and every ancestor to full size while hiding
 * their siblings. setFullscreen runs these steps in order. setFullscreenLayout keeps the earlier
 * sizes, paddings and visibilities in a SavedViewState, so exit can put them back.
 * AutoRotateListener, OrientationUnlockTask and SystemUiListener read this object's package
 * fields, and their work is posted to the main-thread handler.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.webbridge.ControlsController;

import java.util.Map;
import java.util.WeakHashMap;

@Deprecated
public class FullscreenHelper implements FullscreenDelegate {
	ControlsController controls;
	Context context;
	Handler handler;
	/**
	 * AutoRotateListener reads this to choose which angles release the orientation lock;
	 * reapplyFullscreen checks it before hiding the bars.
	 */
	protected boolean fullscreen;
	/**
	 * This works once: enableOrientationListener resets it to true, so setAutoRotate(false)
	 * suppresses the sensor listener for the next enter or exit only.
	 */
	protected boolean autoRotate = true;
	protected boolean immersiveMode;
	protected View decorView;
	protected JWPlayerView playerView;
	/**
	 * This task hides the bars again; orientationUnlockTask below is the one that unlocks
	 * orientation.
	 */
	Runnable reapplyTask = new FullscreenReapplyTask(this);
	Runnable orientationUnlockTask;
	OrientationEventListener orientationListener;
	private SavedViewState savedState = null;
	private View.OnSystemUiVisibilityChangeListener uiVisibilityListener;

	public FullscreenHelper(Activity activity, JWPlayerView playerView) {
		context = activity;
		handler = new Handler(context.getMainLooper());
		this.playerView = playerView;
		decorView = activity.getWindow().getDecorView();
		uiVisibilityListener = new SystemUiListener(this);
		orientationUnlockTask = new OrientationUnlockTask(this);
		orientationListener = new AutoRotateListener(this, context);
	}

	@Override
	public void enterFullscreen() {
		setFullscreen(true);
	}

	@Override
	public void exitFullscreen() {
		setFullscreen(false);
	}

	@Override
	public void setImmersiveMode(boolean enable) {
		immersiveMode = enable;
	}

	@Override
	public void setAutoRotate(boolean enable) {
		autoRotate = enable;
	}

	@Override
	public void applyLayoutParams(ViewGroup.LayoutParams lp) {
	}

	@Override
	public void onDestroy() {
		orientationListener.disable();
	}

	/**
	 * fullscreen is set first because AutoRotateListener, enabled two steps later, picks its
	 * release angles from it.
	 */
	private void setFullscreen(boolean enable) {
		fullscreen = enable;
		setOrientation(enable);
		updateUiListener(enable);
		enableOrientationListener();
		setFullscreenLayout(enable);
	}

	/**
	 * A visible value of true clears every flag (0), bringing the bars back. Otherwise KitKat and
	 * later get one fixed value. Older releases add navigation hiding only when a hardware back or
	 * home key is missing, so a device with both keys gets just the base flags.
	 */
	private void applySystemUiVisibility(boolean visible) {
		int uiOptions;
		if (visible) {
			uiOptions = 0;
		} else {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				// Immersive sticky fullscreen with hidden navigation
				uiOptions = 5638;
			} else {
				uiOptions = 0 |
						(immersiveMode ? 1028 : View.SYSTEM_UI_FLAG_FULLSCREEN);
				boolean hasBackButton = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
				if (!hasBackButton ||
						!KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME)) {
					// No hardware back/home keys: also hide the navigation bar
					uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
					if (immersiveMode) {
						// Lays the content out as if the navigation bar were hidden.
						uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
					}
				}
			}
		}
		decorView.setSystemUiVisibility(uiOptions);
	}

	void attachControls(ControlsController controls, boolean immersiveMode) {
		this.controls = controls;
		this.immersiveMode = immersiveMode;
	}

	/**
	 * Enables the sensor listener only if auto-rotate is wanted and the device can report
	 * orientation. The listener disables itself after posting the unlock task. The trailing reset
	 * makes a false autoRotate last for one call.
	 */
	protected void enableOrientationListener() {
		if (autoRotate) {
			if (orientationListener.canDetectOrientation()) {
				orientationListener.enable();
			}
		}
		if (!autoRotate) {
			autoRotate = true;
		}
	}

	/**
	 * Example: entering while the display is at ROTATION_270 requests reverse landscape, and any
	 * other rotation (0, 90 or 180) requests landscape. Exiting always requests portrait, which
	 * OrientationUnlockTask may later release to unspecified.
	 */
	protected void setOrientation(boolean enable) {
		Activity activity = (Activity) context;
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		if (enable) {
			if (rotation != Surface.ROTATION_270) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			} else {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
			}
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	/**
	 * Entering hides the bars and exiting shows them. Below KitKat, SystemUiListener is registered
	 * only while fullscreen, so bars that reappear are hidden again 4000 ms later; exiting
	 * unregisters it.
	 */
	protected void updateUiListener(boolean enable) {
		applySystemUiVisibility(!enable);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			if (enable) {
				decorView.setOnSystemUiVisibilityChangeListener(uiVisibilityListener);
			} else {
				decorView.setOnSystemUiVisibilityChangeListener(null);
			}
		}
	}

	// Restores any saved layout, then (when entering) stretches the player and its ancestors
	// to full size while hiding all sibling views
	protected void setFullscreenLayout(boolean enable) {
		// The restore pass walks from the player up to the window root. At each level it puts back
		// the saved visibility of the siblings and the saved size and padding of the view itself.
		// Views missing from the maps, such as siblings added after entering, are left alone.
		if (savedState != null) {
			View v = playerView;
			while (true) {
				ViewParent parent = v.getParent();
				if (parent instanceof ViewGroup) {
					ViewGroup group = (ViewGroup) parent;
					for (int i = group.getChildCount() - 1; i >= 0; i--) {
						View child = group.getChildAt(i);
						if (child != v && savedState.viewVisibilities.containsKey(child)) {
							child.setVisibility(savedState.viewVisibilities.get(child));
						}
					}
				}
				if (savedState.viewLayouts.containsKey(v)) {
					SavedViewState.SavedLayoutParams savedLayoutParams = savedState.viewLayouts.get(v);
					ViewGroup.LayoutParams currentLp = v.getLayoutParams();
					currentLp.width = savedLayoutParams.width;
					currentLp.height = savedLayoutParams.height;
					v.setLayoutParams(currentLp);
					v.setPadding(savedLayoutParams.paddingLeft, savedLayoutParams.paddingTop, savedLayoutParams.paddingRight, savedLayoutParams.paddingBottom);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
						v.setPaddingRelative(savedLayoutParams.paddingStart, savedLayoutParams.paddingTop, savedLayoutParams.paddingEnd, savedLayoutParams.paddingBottom);
					}

				}
				if (!(parent instanceof View)) {
					savedState = null;
					break;
				}
				v = (View) parent;
			}
		}
		// The capture pass records and then changes each level. Example: player P in layout L, L
		// in content C, C at the window root. The siblings of P, L and C go GONE, and P, L and C
		// become MATCH_PARENT with zero padding.
		if (enable) {
			View v = playerView;
			SavedViewState state = new SavedViewState();
			while (true) {
				ViewParent parent = v.getParent();
				if (parent instanceof ViewGroup) {
					ViewGroup group = (ViewGroup) parent;
					for (int i = group.getChildCount() - 1; i >= 0; i--) {
						View child = group.getChildAt(i);
						if (child != v) {
							state.viewVisibilities.put(child, child.getVisibility());
							// GONE, so hidden siblings take no space.
							child.setVisibility(View.GONE);
						}
					}
				}
				state.viewLayouts.put(v, new SavedViewState.SavedLayoutParams(v));
				ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
				v.setLayoutParams(layoutParams);
				v.setPadding(0, 0, 0, 0);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					v.setPaddingRelative(0, 0, 0, 0);
				}
				// The state is stored only after the whole chain has changed. A player with no
				// parent saves just its own layout.
				if (!(parent instanceof View)) {
					savedState = state;
					return;
				}
				v = (View) parent;
			}

		}
	}

	/**
	 * Hides the bars again only while fullscreen, so a delayed call that arrives after exit leaves
	 * the bars showing.
	 */
	final void reapplyFullscreen() {
		if (fullscreen) {
			applySystemUiVisibility(false);
		}
	}

	final static class SavedViewState {
		Map<View, SavedLayoutParams> viewLayouts;
		Map<View, Integer> viewVisibilities;

		private SavedViewState() {
			viewVisibilities = new WeakHashMap();
			viewLayouts = new WeakHashMap();
		}

		/**
		 * Width, height and padding of one view. Start and end padding are read only on API 17 and
		 * later, and otherwise stay 0.
		 */
		final static class SavedLayoutParams {
			int height;
			int paddingBottom;
			int paddingEnd;
			int paddingLeft;
			int paddingRight;
			int paddingStart;
			int paddingTop;
			int width;

			public SavedLayoutParams(View v) {
				ViewGroup.LayoutParams lp = v.getLayoutParams();
				width = lp.width;
				height = lp.height;
				paddingTop = v.getPaddingTop();
				paddingRight = v.getPaddingRight();
				paddingBottom = v.getPaddingBottom();
				paddingLeft = v.getPaddingLeft();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					paddingStart = v.getPaddingStart();
					paddingEnd = v.getPaddingEnd();
				}
			}
		}
	}
}
