// Stand-in for androidx.core's ContextCompat, over the framework's Context.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {
    protected ContextCompat() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int getColor(Context context, int id) {
        // Context.getColor needs API 23, while androidx falls back to Resources.getColor on older
        // releases.
        return context.getColor(id);
    }
}
