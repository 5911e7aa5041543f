/*
 * Locks the activity to landscape on entering fullscreen and to portrait on leaving, then enables
 * DialogAutoRotateListener. While system auto-rotate is on, that listener releases the lock
 * through OrientationResetTask once the device is held that way. The listener and the task read
 * context, fullscreen and handler from this object.
 */
package com.longtailvideo.jwplayer.fullscreen.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.Surface;

public final class OrientationController {
	protected boolean autoRotate = true;
	Context context;
	boolean fullscreen;
	Handler handler;
	Runnable orientationResetTask;
	public OrientationEventListener orientationListener;

	public OrientationController(Activity activity, Handler handler) {
		context = activity;
		this.handler = handler;
		orientationResetTask = new OrientationResetTask(this);
		orientationListener = new DialogAutoRotateListener(this, context);
	}

	public final void setFullscreen(boolean enable) {
		// Set before the listener is enabled, because the listener picks its target angles from
		// it.
		fullscreen = enable;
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
		updateOrientationListener();
	}

	private void updateOrientationListener() {
		// A false autoRotate skips enabling only once and is then reset to true.
		if (autoRotate) {
			if (orientationListener.canDetectOrientation()) {
				orientationListener.enable();
			}
		}
		if (!autoRotate) {
			autoRotate = true;
		}
	}

	public final void setAutoRotate(boolean enable) {
		autoRotate = enable;
	}
}
