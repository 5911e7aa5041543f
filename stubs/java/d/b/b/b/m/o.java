// Stand-in for ExoPlayer's EventLogger (scrambled): logs the player's events.
package d.b.b.b.m;

import android.util.Log;

public class o implements d.b.b.b.D.c_2 {
    private static final String TAG = "EventLogger";

    public o(d.b.b.b.k.e_2 trackSelector) {
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        Log.d(TAG, "state [" + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void a(int reason) {
        Log.d(TAG, "positionDiscontinuity [" + reason + "]");
    }

    @Override
    public void a(d.b.b.b.j_2 error) {
        Log.e(TAG, "playerFailed", error);
    }
}
