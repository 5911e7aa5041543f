// Stand-in for the fresco-processors BlurPostprocessor: a box blur (three passes) on a scaled-down copy.
package jp.wasabeef.fresco.processors;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

public class BlurPostprocessor extends BasePostprocessor {
    private static final int RADIUS = 25;
    private static final int MAX_SIDE = 256;

    /**
     * The context is ignored here; the library uses it to run the blur through RenderScript.
     */
    public BlurPostprocessor(Context context) {
    }

    @Override
    public Bitmap process(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(w, h));
        int sw = Math.max(1, Math.round(w * scale));
        int sh = Math.max(1, Math.round(h * scale));
        int radius = Math.max(1, Math.round(RADIUS * scale));
        int[] px = new int[sw * sh];
        Bitmap.createScaledBitmap(source, sw, sh, true).getPixels(px, 0, sw, 0, 0, sw, sh);
        for (int pass = 0; pass < 3; pass++) {
            blur(px, sw, sh, radius, true);
            blur(px, sw, sh, radius, false);
        }
        return Bitmap.createBitmap(px, sw, sh, Bitmap.Config.ARGB_8888);
    }

    private static void blur(int[] px, int w, int h, int r, boolean horizontal) {
        int len = horizontal ? w : h;
        int lines = horizontal ? h : w;
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        int[] line = new int[len];
        for (int l = 0; l < lines; l++) {
            int start = horizontal ? l * w : l;
            for (int i = 0; i < len; i++) {
                line[i] = px[start + i * step];
            }
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = line[Math.min(Math.max(i, 0), len - 1)];
                a += c >>> 24;
                red += (c >> 16) & 255;
                g += (c >> 8) & 255;
                b += c & 255;
            }
            for (int i = 0; i < len; i++) {
                px[start + i * step] = (a / div) << 24 | (red / div) << 16 | (g / div) << 8 | b / div;
                int add = line[Math.min(i + r + 1, len - 1)];
                int rem = line[Math.max(i - r, 0)];
                a += (add >>> 24) - (rem >>> 24);
                red += ((add >> 16) & 255) - ((rem >> 16) & 255);
                g += ((add >> 8) & 255) - ((rem >> 8) & 255);
                b += (add & 255) - (rem & 255);
            }
        }
    }
}
