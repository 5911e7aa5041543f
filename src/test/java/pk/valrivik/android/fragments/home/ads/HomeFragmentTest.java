/*
 * Starts the app on Home as a named user and checks what HomeFragment builds from the ApiServer's
 * data. It covers the carousel list, the banner pager with its ad page, album covers,
 * pull-to-refresh, recreation, and where a tap on an album, a video or "See all" leads. home() is
 * the common start; it waits for the New Releases heading, so every test begins with the first
 * carousel loaded. setUp starts the server before each test, and requestsSince reads only what was
 * recorded after a mark, so the first load's requests cannot answer assertions about later ones.
 */
package pk.valrivik.android.fragments.home.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;
import pk.valrivik.android.Ui;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;
import pk.valrivik.android.fragments.a.GenreGridFragment;
import pk.valrivik.android.videoplayer.activities.VideoPlayerActivity;

/** Home: the featured carousels and banners from the API replacement, refresh, and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * One driver per test instance. aRecreatedHomeLoadsAgain uses it to recreate the activity it
     * started.
     */
    private final AppDriver driver = new AppDriver();
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
    }

    private Activity home(String user) {
        Activity main = Ui.start(driver, user);
        assertTrue(Ui.content(main) instanceof HomeFragment);
        Ui.await(main, "New Releases");
        return main;
    }

    @Test
    public void showsFeaturedCarouselsAndAutoScrollingBanners() {
        Activity main = home("home-carousels");
        RecyclerView carousels = main.findViewById(R.id.recyclerviewMainCarousels);
        // the catalog's featured categories, each with its albums or videos
        assertEquals(3, carousels.getAdapter().getItemCount());
        Ui.await(main, "99 Steps");
        // A RecyclerView binds only rows that are laid out, so each later carousel is scrolled to
        // before its titles are awaited.
        carousels.scrollToPosition(1);
        Ui.await(main, "Top Videos");
        Ui.await(main, "Top Ten This Week");
        carousels.scrollToPosition(2);
        Ui.await(main, "Pop");
        Ui.await(main, "Morning Light");

        // the first page is banner 1's cover; five seconds later the pager has moved on to the
        // masthead ad slot, which stays empty as no ad loads
        ViewGroup pager = main.findViewById(R.id.ultra_viewpager);
        // The first banner page must show the colour that Ui.assertShown is given for banner 1's
        // cover.
        Ui.assertShown(0xFFF06292, pager.getChildAt(0).findViewById(R.id.slider_imageview));
        // idleFor moves the main looper's clock on 5.5 s, just past one five-second step, and runs
        // whatever fell due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        // Only one page is attached to the pager here, so child 0 is the page being shown.
        assertEquals(1, pager.getChildCount());
        assertNull(pager.getChildAt(0).findViewById(R.id.slider_imageview));
        ViewGroup adSlot = pager.getChildAt(0).findViewById(R.id.simplecustom_media_placeholder);
        assertEquals(0, adSlot.getChildCount());
        // and five seconds on, it turns from the ad page to the next banner
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertNotNull(pager.getChildAt(0).findViewById(R.id.slider_imageview));
    }

    @Test
    public void coversShowThePlaceholderThenTheServedImage() {
        Activity main = home("home-covers");
        // The title's parent view holds the cover image of the same item.
        ImageView cover = (ImageView) ((View) Ui.await(main, "99 Steps").getParent()).findViewById(R.id.image);
        assertEquals(R.drawable.default_albumart, ((SimpleDraweeView) cover).getHierarchy().getPlaceholderImage());
        // The colour of the image served for this cover must have replaced the placeholder.
        Ui.assertShown(0xFF90A4AE, cover);
    }

    @Test
    public void pullToRefreshFetchesCategoriesAndBannersAgain() {
        Activity main = home("home-refresh");
        ViewGroup swipe = main.findViewById(R.id.swipe_refresh_layout);
        View spinner = null;
        // The loop keeps the last ProgressBar child of the swipe layout as the refresh spinner.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            if (swipe.getChildAt(i) instanceof ProgressBar) {
                spinner = swipe.getChildAt(i);
            }
        }
        // Marked before the pull, so only the requests the refresh causes are counted.
        int mark = server.requests.size();
        Ui.pull(swipe);
        // Both endpoints must be requested again; either one alone does not pass.
        assertTrue(Ui.waitFor(() -> requestsSince(mark).contains("GET /api/v1/featured")
                && requestsSince(mark).contains("GET /api/v1/banners"), 10000));
        // Copied into an effectively final local so the lambda below can read it.
        View refreshing = spinner;
        assertTrue("the refresh spinner stops", Ui.waitFor(() -> refreshing.getVisibility() == View.GONE, 10000));
        Ui.await(main, "New Releases");
    }

    @Test
    public void aRecreatedHomeLoadsAgain() {
        home("home-recreated");
        // recreateTop returns the new activity instance, and the checks that follow run on it, not
        // on the first one.
        Activity again = driver.recreateTop();
        assertTrue(Ui.content(again) instanceof HomeFragment);
        Ui.await(again, "New Releases");
        // The loading indicator must be hidden once the recreated Home shows its content.
        assertEquals(View.GONE, Ui.content(again).getView().findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void tappingAnAlbumOpensIt() {
        Activity main = home("home-album");
        Ui.tap(Ui.await(main, "Autumn Letters"));
        assertTrue(Ui.content(main) instanceof AlbumFragment);
        Ui.await(main, "First Leaf");
        Ui.await(main, "Letters Home");
    }

    @Test
    public void tappingAVideoOpensTheVideoScreen() {
        Activity main = home("home-video");
        ((RecyclerView) main.findViewById(R.id.recyclerviewMainCarousels)).scrollToPosition(1);
        Ui.tap(Ui.await(main, "Top Ten This Week"));
        // The video screen starts as a separate activity, so the test reads the intent Robolectric
        // recorded rather than looking in main's fragments.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // The extras carry the video's id and type as strings.
        assertEquals("9003", started.getStringExtra(VideoPlayerActivity.videoIdExtra));
        assertEquals("top_video", started.getStringExtra(VideoPlayerActivity.videoTypeExtra));
    }

    @Test
    public void seeAllOpensTheWholeCategory() {
        Activity main = home("home-see-all");
        // Marked after Home has loaded, so the category page request must come from the tap.
        int mark = server.requests.size();
        Ui.tap(main, "See all");
        assertTrue(Ui.content(main) instanceof GenreGridFragment);
        // New Releases has more albums than its carousel shows
        Ui.await(main, "Blue Hours");
        assertTrue(requestsSince(mark).contains("GET /api/v1/albums?cat_id=1&page=1"));
    }

    private List<String> requestsSince(int mark) {
        // The copy is made while holding the list's own lock, so holders of that lock cannot
        // change the list mid-copy.
        synchronized (server.requests) {
            return new ArrayList<>(server.requests.subList(mark, server.requests.size()));
        }
    }
}
