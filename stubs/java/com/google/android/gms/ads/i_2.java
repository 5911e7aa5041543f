// Stand-in for Google Mobile Ads' MobileAds (i_2.a(context, appId) = initialize; plain: nothing to start).
package com.google.android.gms.ads;

import android.content.Context;

public final class i_2 {
    static String appId;

    /** initialize */
    public static void a(Context context, String applicationId) {
        appId = applicationId;
    }
}
