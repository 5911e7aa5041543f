package com.longtailvideo.jwplayer.fullscreen.wrapper;

import android.content.Context;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * It acts only while the system auto-rotate setting is on.
 */
final class DialogAutoRotateListener extends OrientationEventListener {
	final OrientationController owner;

	DialogAutoRotateListener(OrientationController controller, Context context) {
		super(context, SensorManager.SENSOR_DELAY_NORMAL);
		owner = controller;
	}

	@Override
	public final void onOrientationChanged(int degrees) {
		// Once the device is held in the forced orientation, release the orientation lock
		if (Settings.System.getInt(this.owner.context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
			if (this.owner.fullscreen) {
				// Fullscreen waits for a landscape tilt near 90 or 270 degrees; otherwise it waits
				// for upright near 0.
				if ((85 < degrees && degrees < 95) || (265 < degrees && degrees < 275)) {
					this.owner.handler.postDelayed(this.owner.orientationResetTask, 200);
					// Disabled after the first match, so the unlock is posted once per toggle.
					this.owner.orientationListener.disable();
				}
			} else if ((0 <= degrees && degrees < 5) || (355 < degrees && degrees < 365)) {
				this.owner.handler.postDelayed(this.owner.orientationResetTask, 200);
				this.owner.orientationListener.disable();
			}
		}
	}
}
