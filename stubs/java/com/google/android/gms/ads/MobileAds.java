// Stand-in for Google Mobile Ads' MobileAds (plain: nothing to start).
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    static String appId;

    public static void initialize(Context context, String applicationId) {
        // Only stores the id.
        appId = applicationId;
    }
}
