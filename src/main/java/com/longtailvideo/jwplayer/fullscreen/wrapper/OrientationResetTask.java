/*
 * Sets the requested orientation back to unspecified, releasing the lock that
 * OrientationController set. DialogAutoRotateListener posts it 200 ms after detection.
 */
package com.longtailvideo.jwplayer.fullscreen.wrapper;

import android.app.Activity;
import android.content.pm.ActivityInfo;

final class OrientationResetTask implements Runnable {
	final OrientationController owner;

	OrientationResetTask(OrientationController controller) {
		owner = controller;
	}

	@Override
	public final void run() {
		((Activity) owner.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	}
}
