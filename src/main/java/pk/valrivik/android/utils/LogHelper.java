/*
 * Builds log tags and sends messages to android.util.Log at each level. The varargs methods
 * concatenate their parts with join, so callers need not build strings themselves.
 */
package pk.valrivik.android.utils;

import android.util.Log;

/**
 * Log helper: a tag per class, and messages joined from their parts.
 */
public class LogHelper {
    private static final String PREFIX = "valrivik_";
    private static final int MAX_TAG_LENGTH = 23;

    public static String makeLogTag(Class clazz) {
        String tag = PREFIX + clazz.getSimpleName();
        // Tags are cut to 23 characters. "valrivik_" takes 9, leaving 14 for the class name, so
        // VideoPlayerActivity gives "valrivik_VideoPlayerAct".
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }

    public static String makeTag(Class clazz) {
        return makeLogTag(clazz);
    }

    public static void log(Class clazz, String message) {
        // Uses the plain simple name, with no prefix and no length cut.
        Log.d(clazz.getSimpleName(), message);
    }

    public static void log(String tag, Object... parts) {
        Log.i(tag, join(parts));
    }

    public static void debug(String tag, Object... parts) {
        Log.d(tag, join(parts));
    }

    public static void warn(String tag, Object... parts) {
        Log.w(tag, join(parts));
    }

    public static void error(String tag, Object... parts) {
        Log.e(tag, join(parts));
    }

    public static void verbose(String tag, Object... parts) {
        Log.v(tag, join(parts));
    }

    /**
     * Parts are appended with no separator. A null part appears as "null", and no parts give an
     * empty message.
     */
    private static String join(Object... parts) {
        StringBuilder message = new StringBuilder();
        for (Object part : parts) {
            message.append(part);
        }
        return message.toString();
    }
}
