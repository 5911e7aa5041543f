/*
 * Checks the Discover tab. The categories it lists must come from GET
 * /api/v1/categories?type=albums, and tapping Folk must open a GenreGridFragment whose albums come
 * from category 4's first page. Pop is awaited first so the list has loaded before Folk is looked
 * up.
 */
package pk.valrivik.android.fragments.home;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;
import pk.valrivik.android.Ui;
import pk.valrivik.android.fragments.a.GenreGridFragment;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {

    @Test
    public void listsTheAlbumCategoriesAndOpensOne() {
        ApiServer server = AppDriver.startServer();
        Activity main = Ui.start(new AppDriver(), "discover");
        Ui.tap(main.findViewById(R.id.bottom_navigation_discover));
        assertTrue(Ui.content(main) instanceof DiscoverFragment);
        Ui.await(main, "Pop");
        Ui.tap(Ui.await(main, "Folk"));
        assertTrue(Ui.content(main) instanceof GenreGridFragment);
        Ui.await(main, "Desert Wind");
        Ui.await(main, "Autumn Letters");
        assertTrue(server.requests.contains("GET /api/v1/categories?type=albums"));
        // This request path ties the tapped Folk entry to category 4.
        assertTrue(server.requests.contains("GET /api/v1/category/4/albums?page=1"));
    }
}
