/*
 * Tells whether an ad's active creative rendition uses the VPAID API.
 */
package com.longtailvideo.jwplayer.ads.util;

import tv.freewheel.ad.interfaces.IAdInstance;

public class VpaidUtil {

    public static boolean isVpaid(IAdInstance ad) {
        // Comparing from the literal ignores case and returns false when the creative API is null.
        return "vpaid".equalsIgnoreCase(ad.getActiveCreativeRendition().getCreativeAPI());
    }
}
