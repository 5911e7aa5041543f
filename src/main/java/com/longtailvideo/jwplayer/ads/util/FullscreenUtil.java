/*
 * Tells whether the window of the Activity hosting a view has the fullscreen flag set.
 */
package com.longtailvideo.jwplayer.ads.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class FullscreenUtil {

    public static boolean isFullscreen(View view) {
        // The cast fails with ClassCastException if the view's context is not an Activity.
        Activity activity = (Activity)view.getContext();
        @SuppressWarnings("deprecation")
        int flagFullscreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        return (activity.getWindow().getAttributes().flags & flagFullscreen) != 0;
    }
}
