// Stand-in for androidx.core's ContextCompat under its scrambled name a_2 (scrambled members), a subclass of the ContextCompat stand-in.
package b.h.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {
    protected a_2() {
    }

    /** getColor */
    public static int a(Context context, int id) {
        return getColor(context, id);
    }

    /** getDrawable */
    public static Drawable c(Context context, int id) {
        return getDrawable(context, id);
    }
}
