/*
 * Final step of the splash flow after registration. Whatever the result, it opens the main screen
 * and finishes the splash activity, reaching it through owner.activity.
 */
package pk.valrivik.android.activities;

import pk.valrivik.android.ui.BooleanCallback;

class SplashExitCallback implements BooleanCallback {
    final SplashLoginCallback owner;

    SplashExitCallback(SplashLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Boolean hasPermission) {
        // A null Boolean would throw here when unboxed.
        if (hasPermission) {
            this.owner.activity.openMainActivity();
            this.owner.activity.finish();
        } else {
            this.owner.activity.openMainActivity();
            this.owner.activity.finish();
        }
    }
}
