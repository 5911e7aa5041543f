/*
 * Reads and writes boolean flags in the default shared preferences file of the given context.
 */
package pk.valrivik.android.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Flags kept in the app's default shared preferences.
 */
public class PreferenceUtils {

    public static boolean getBoolean(String key, Context context) {
        // A key never stored reads as false.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply changes the in-memory value at once and writes to disk in the background, so there
        // is no result to check.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
