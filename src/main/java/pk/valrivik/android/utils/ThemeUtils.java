/*
 * Resolves one colour attribute against the context's current theme.
 */
package pk.valrivik.android.utils;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeUtils {

    /** The colour the context's theme gives the attribute, or defaultColor. */
    public static int getThemeColor(Context context, int attribute, int defaultColor) {
        // A one-element attribute array, so the colour sits at index 0.
        TypedArray values = context.getTheme().obtainStyledAttributes(new int[] {attribute});
        try {
            return values.getColor(0, defaultColor);
        } finally {
            // recycle runs in finally, so the TypedArray is returned even if getColor throws.
            values.recycle();
        }
    }
}
