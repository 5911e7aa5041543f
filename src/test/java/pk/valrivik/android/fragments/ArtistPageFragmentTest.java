/*
 * Checks the artist page. Opened from the Artists tab, it must show the artist's name first, list
 * the albums in order, load both the portrait and the backdrop, and open an album when it is
 * tapped. Opened from a recent search stored on the device for an artist the server no longer
 * knows, the page must request that artist and then stop showing its spinner.
 */
package pk.valrivik.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import io.realm.Realm;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;
import pk.valrivik.android.Ui;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;
import pk.valrivik.android.rest_api_client.models.RecentSearch;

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
        // Blue Hours must come directly after Morning Light in the on-screen text order.
        assertEquals(texts.indexOf("Morning Light") + 1, texts.indexOf("Blue Hours"));
        ImageView image = ui.top().findViewById(R.id.artistImagOfArtistPageFragment);
        ImageView backdrop = ui.top().findViewById(R.id.artistBackgroundImagOfArtistPageFragment);
        // Both images load asynchronously, so the test waits until each ImageView holds a
        // BitmapDrawable.
        ui.until("images", () -> image.getDrawable() instanceof BitmapDrawable && backdrop.getDrawable() instanceof BitmapDrawable);
        ui.tap("Blue Hours");
        ui.until("album page", () -> ui.screen() instanceof AlbumFragment && ui.shows("Midnight Tram"));
        assertTrue(ui.shows("Blue Hour"));
    }

    @Test
    public void anArtistTheServerNoLongerHasEndsTheSpinner() {
        // a recent search kept on the device for an artist the catalog has since dropped
        Realm realm = Realm.getDefaultInstance();
        // The row is written into the default Realm and the instance is closed before the app
        // starts. The search screen then finds it as an existing recent search.
        realm.beginTransaction();
        realm.insertOrUpdate(new RecentSearch(999, "Gone Artist", null, "artist"));
        realm.commitTransaction();
        realm.close();
        // Ui.start is called directly with a null user instead of through ui.start, so the waits
        // after it do the synchronising.
        Ui.start(ui.driver, null);
        ui.tap(R.id.menu_search);
        ui.until("recent artist", () -> ui.shows("Gone Artist"));
        ui.tap("Gone Artist");
        ui.until("artist page", () -> ui.screen() instanceof ArtistPageFragment);
        View spinner = ui.screen().getView().findViewById(R.id.progressBar);
        // Both conditions must hold: the server has logged the request for artist 999, and the
        // spinner is no longer shown. A spinner hidden before that request was made does not pass.
        ui.until("refused and the spinner gone", () -> !spinner.isShown()
                && AppDriver.startServer().requests.contains("GET /api/v1/artist/999"));
    }
}
