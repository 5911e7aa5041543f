// Stand-in for the JW Player SDK's AdInstanceUtils: VPAID ads draw their own controls.
package com.longtailvideo.jwplayer.ads.util;

import tv.freewheel.ad.interfaces.IAdInstance;

public final class AdInstanceUtils {
    public static boolean hasOwnControls(IAdInstance instance) {
        return VpaidUtil.isVpaid(instance);
    }
}
