// Stand-in for the JW Player SDK's licence loader: the licence check stays in force and refuses every setup.
package com.longtailvideo.jwplayer.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.longtailvideo.jwplayer.licensing.LicenseInfo;

public final class LicenseLoader {
    public static final String REFUSAL = "Invalid license key: this build carries no JW Player license, so the player is not set up.";

    public interface Callback {
        void onLicenseReady(LicenseInfo licenseInfo);

        default void onLicenseRefused(String message) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public LicenseLoader(Context context) {
    }

    /** No key is read or made and none passes: the refusal is reported on the main thread, as a real check answers later. */
    public void load(Callback callback) {
        handler.post(() -> callback.onLicenseRefused(REFUSAL));
    }
}
