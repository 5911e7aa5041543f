// Stand-in for the fresco-processors ColorFilterPostprocessor: lays a colour over a copy (SRC_ATOP).
package h.a.a.a;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.facebook.i.m.BasePostprocessor;

public class b_2 extends BasePostprocessor {
    private final int color;

    public b_2(int color) {
        this.color = color;
    }

    @Override
    public Bitmap process(Bitmap source) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawColor(color, PorterDuff.Mode.SRC_ATOP);
        return out;
    }
}
