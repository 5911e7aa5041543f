/*
 * Handles the splash login check. A true result goes straight to the main screen and finishes the
 * splash activity. A false result asks the AuthManager to register, with SplashExitCallback
 * completing the flow.
 */
package pk.valrivik.android.activities;

import pk.valrivik.android.ui.BooleanCallback;

class SplashLoginCallback implements BooleanCallback {
    final SplashActivity activity;

    SplashLoginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Boolean hasLogin) {
        if (hasLogin) {
            this.activity.openMainActivity();
            this.activity.finish();
        } else {
            // SplashExitCallback reads the activity through this callback's field, so it needs
            // this instance.
            this.activity.authManager.register(new SplashExitCallback(this));
        }
    }
}
