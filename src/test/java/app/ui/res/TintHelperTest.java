/*
 * Draws icons from TintHelper into a bitmap with native graphics and compares the centre pixel
 * against the colour resources. A tint therefore shows up as the colour actually drawn, not as a
 * setting on the drawable.
 */
package app.ui.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TintHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Draws at 24x24 bounds and samples (12, 12), so the icon has to be opaque at its centre for
     * the colour to compare exactly.
     */
    private static int centre(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 24, 24);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(12, 12);
    }

    @Test
    public void iconsAreTintedWithTheirColours() {
        int accent = context.getColor(ColorResources.color_accent);
        int secondary = context.getColor(ColorResources.text_color_secondary);
        // Accent icons draw in color_accent, while the plain like, dislike and share icons draw in
        // text_color_secondary.
        assertEquals(accent, centre(TintHelper.getLikeAccentIcon(context)));
        assertEquals(accent, centre(TintHelper.getDislikeAccentIcon(context)));
        assertEquals(accent, centre(TintHelper.tintWithAccent(context, DrawableResources.ic_share)));
        assertEquals(secondary, centre(TintHelper.getLikeIcon(context)));
        assertEquals(secondary, centre(TintHelper.getDislikeIcon(context)));
        assertEquals(secondary, centre(TintHelper.getShareIcon(context)));
        // Tinting mutates a copy: a fresh load of the same icon keeps its own colour.
        assertEquals(0xFF43A047, centre(context.getDrawable(DrawableResources.ic_like)));
    }

    @Test
    public void nullContextGivesNull() {
        // A null context gives null rather than an exception, both for the named icons and for the
        // general tintDrawable.
        assertNull(TintHelper.getLikeAccentIcon(null));
        assertNull(TintHelper.tintDrawable(null, DrawableResources.ic_like, ColorResources.color_accent));
    }
}
