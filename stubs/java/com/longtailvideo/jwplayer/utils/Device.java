// Stand-in for the JW Player SDK's Device helper.
package com.longtailvideo.jwplayer.utils;

import android.os.Build;

public final class Device {
    /** Before KitKat the web player needs the legacy fullscreen handling. */
    public static boolean isLegacy() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }
}
