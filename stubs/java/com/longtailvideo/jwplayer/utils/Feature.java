// Stand-in for the JW Player SDK's optional-feature check: a feature is available when its library is on the class path.
package com.longtailvideo.jwplayer.utils;

import android.util.Log;

public enum Feature {
    IMA("com.google.ads.interactivemedia.v3.api.ImaSdkFactory"),
    FREEWHEEL("tv.freewheel.ad.AdManager"),
    CHROMECAST("com.google.android.gms.cast.framework.CastContext");

    private final String className;

    Feature(String className) {
        this.className = className;
    }

    public boolean isAvailable(boolean logMissing) {
        boolean available = ClassUtils.isClassAvailable(className);
        if (!available && logMissing) {
            Log.w("JWPlayer", name() + " is not available: " + className + " is missing");
        }
        return available;
    }
}
