package com.longtailvideo.jwplayer.fullscreen;

import android.content.Context;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * It acts only while the system auto-rotate setting is on.
 */
final class AutoRotateListener extends OrientationEventListener {
	final FullscreenHelper owner;

	AutoRotateListener(FullscreenHelper helper, Context context) {
		super(context, SensorManager.SENSOR_DELAY_NORMAL);
		owner = helper;
	}

	@Override
	public final void onOrientationChanged(int degrees) {
		// Once the device is held in the forced orientation, release the orientation lock
		if (Settings.System.getInt(owner.context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
			if (owner.fullscreen) {
				// When fullscreen, it waits for a landscape tilt near 90 or 270 degrees; otherwise
				// it waits for upright near 0.
				if ((85 < degrees && degrees < 95) || (265 < degrees && degrees < 275)) {
					owner.handler.postDelayed(owner.orientationUnlockTask, 200);
					// Disabling after the first match posts the unlock only once per toggle.
					owner.orientationListener.disable();
				}
			} else if ((0 <= degrees && degrees < 5) || (355 < degrees && degrees < 365)) {
				owner.handler.postDelayed(owner.orientationUnlockTask, 200);
				owner.orientationListener.disable();
			}
		}
	}
}
