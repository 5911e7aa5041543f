/*
 * Builds tinted icons: each public getter pairs a drawable constant with a color constant and
 * delegates to tintDrawable. tintDrawable loads the drawable from the Context, wraps and mutates
 * it, and applies the resolved color as its tint. Every method returns null when the Context is
 * null or getDrawable yields null.
 */
package app.ui.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public class TintHelper {

    public static Drawable tintWithAccent(Context context, int resId) {
        return tintDrawable(context, resId, ColorResources.color_accent);
    }

    public static Drawable getLikeAccentIcon(Context context) {
        return tintDrawable(context, DrawableResources.ic_like, ColorResources.color_accent);
    }

    public static Drawable getDislikeIcon(Context context) {
        return tintDrawable(context, DrawableResources.ic_dislike, ColorResources.text_color_secondary);
    }

    public static Drawable getLikeIcon(Context context) {
        return tintDrawable(context, DrawableResources.ic_like, ColorResources.text_color_secondary);
    }

    public static Drawable getShareIcon(Context context) {
        return tintDrawable(context, DrawableResources.ic_share, ColorResources.text_color_secondary);
    }

    public static Drawable getDislikeAccentIcon(Context context) {
        return tintDrawable(context, DrawableResources.ic_dislike, ColorResources.color_accent);
    }

    // Returns a mutated copy of the drawable tinted with the given color resource, or null if unavailable.
    public static Drawable tintDrawable(Context context, int resId, int colorResId) {
        // The Context check runs first because both lookups need a Context. A null drawable also
        // returns null instead of being wrapped, so callers must handle a null icon.
        if (context == null || ContextCompat.getDrawable(context, resId) == null) {
            return null;
        } else {
            Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, resId));
            // Mutating detaches this instance's state, so the tint below does not spread to other
            // drawables loaded from resId.
            drawable.mutate();
            // The color is resolved on each call from the same Context that supplied the drawable.
            DrawableCompat.setTint(drawable, ContextCompat.getColor(context, colorResId));
            return drawable;
        }
    }

}
