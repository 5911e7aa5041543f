// Stand-in for the fresco-processors ColorFilterPostprocessor: lays a colour over a copy (SRC_ATOP).
package jp.wasabeef.fresco.processors;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;

import com.facebook.imagepipeline.request.BasePostprocessor;

public class ColorFilterPostprocessor extends BasePostprocessor {
    private final int color;

    public ColorFilterPostprocessor(int color) {
        this.color = color;
    }

    @Override
    public Bitmap process(Bitmap source) {
        Bitmap out = source.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawColor(color, PorterDuff.Mode.SRC_ATOP);
        return out;
    }
}
