package pk.valrivik.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valrivik.android.R;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;

@RunWith(RobolectricTestRunner.class)
public class ArtistPageFragmentTest {
    private final UiSteps ui = new UiSteps();

    @Test
    public void theArtistPageShowsTheArtistAndOpensTheirAlbums() {
        ui.start("fan");
        ui.tap(R.id.bottom_navigation_artists);
        ui.until("artists", () -> ui.shows("Aria Lane"));
        ui.tap("Aria Lane");
        ui.until("albums", () -> ui.screen() instanceof ArtistPageFragment && ui.shows("Blue Hours"));
        List<String> texts = ui.texts();
        assertEquals("Aria Lane", texts.get(0));
        assertEquals(texts.indexOf("Morning Light") + 1, texts.indexOf("Blue Hours"));
        ImageView image = ui.top().findViewById(R.id.artistImagOfArtistPageFragment);
        ImageView backdrop = ui.top().findViewById(R.id.artistBackgroundImagOfArtistPageFragment);
        ui.until("images", () -> image.getDrawable() instanceof BitmapDrawable && backdrop.getDrawable() instanceof BitmapDrawable);
        ui.tap("Blue Hours");
        ui.until("album page", () -> ui.screen() instanceof AlbumFragment && ui.shows("Midnight Tram"));
        assertTrue(ui.shows("Blue Hour"));
    }
}
