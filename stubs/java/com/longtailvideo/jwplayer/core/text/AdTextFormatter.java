// Stand-in for the JW Player SDK's AdTextFormatter (ad message text; null becomes empty).
package com.longtailvideo.jwplayer.core.text;

public final class AdTextFormatter {
    public static String format(String message) {
        return message == null ? "" : message.trim();
    }
}
