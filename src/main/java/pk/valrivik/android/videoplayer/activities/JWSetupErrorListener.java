/*
 * Shows JW player setup failures to the user and logs them as warnings.
 */
package pk.valrivik.android.videoplayer.activities;

import android.util.Log;

import com.longtailvideo.jwplayer.events.SetupErrorEvent;
import com.longtailvideo.jwplayer.listeners.OnSetupErrorListener;

import pk.valrivik.android.R;
import pk.valrivik.android.snackbar.SnackbarHelper;

/**
 * Hears the end of the player setup when it failed, e.g. a refused licence: the reason is logged
 * and shown. Nothing plays, so adsReady stays false.
 */
class JWSetupErrorListener implements OnSetupErrorListener {

    final JWVideoPlayerActivity activity;

    JWSetupErrorListener(JWVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSetupError(SetupErrorEvent event) {
        Log.w("JWPlayer", "Setup error: " + event.getMessage());
        // The event's message is shown as it is in a snackbar on the screen's rootView, so that
        // view must exist in the layout.
        SnackbarHelper.showSnackbar(activity, activity.findViewById(R.id.rootView), event.getMessage());
    }
}
