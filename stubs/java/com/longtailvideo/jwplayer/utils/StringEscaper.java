// Stand-in for the JW Player SDK's StringEscaper: makes user text safe to use as a String.format pattern.
package com.longtailvideo.jwplayer.utils;

public final class StringEscaper {
    public static String escape(String text) {
        return text == null ? null : text.replace("%", "%%");
    }
}
