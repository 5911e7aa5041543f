// Stand-in for the JW Player SDK's scrambled colour helper (utils.c_2.a(argb) = "#RRGGBB").
package com.longtailvideo.jwplayer.utils;

public final class c_2 {
    public static String a(int argb) {
        return String.format("#%06X", argb & 0xFFFFFF);
    }
}
