/*
 * Clears the activity's requested orientation to unspecified. AutoRotateListener posts it 200 ms
 * after the device is held in the locked orientation.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.app.Activity;
import android.content.pm.ActivityInfo;

final class OrientationUnlockTask implements Runnable {
	final FullscreenHelper owner;

	OrientationUnlockTask(FullscreenHelper helper) {
		owner = helper;
	}

	@Override
	public final void run() {
		((Activity) owner.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
}
