// Stand-in for androidx.core's DrawableCompat under its scrambled name a_2 (scrambled members), a subclass of the DrawableCompat stand-in.
package androidx.core.graphics.drawable;

import android.graphics.drawable.Drawable;

public class a_2 extends DrawableCompat {
    protected a_2() {
    }

    /** wrap */
    public static Drawable i(Drawable drawable) {
        return wrap(drawable);
    }

    /** setTint */
    public static void b(Drawable drawable, int tint) {
        setTint(drawable, tint);
    }
}
