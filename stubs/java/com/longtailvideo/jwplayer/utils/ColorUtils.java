// Stand-in for the JW Player SDK's colour helper: toHexColor(argb) gives "#RRGGBB".
package com.longtailvideo.jwplayer.utils;

public final class ColorUtils {
    public static String toHexColor(int argb) {
        return String.format("#%06X", argb & 0xFFFFFF);
    }
}
