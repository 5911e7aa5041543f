/*
 * Drives the IMA video player under Robolectric. A RenderMode listener records what it hears into
 * events, and the player's log goes into log. Each test sets a listener, points the player at an
 * ad tag and requests ads. It then idles the main looper so that queued work has run before the
 * recorded order is checked. Taps go to the separate touch view handed to the player, not to the
 * PlayerView.
 */
package app.ima.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdsManager;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ImaVideoPlayerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final PlayerView view = new PlayerView(activity);
    private final View touch = new FrameLayout(activity);
    private final List<String> events = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    /**
     * log::add receives every message the player logs; the error test looks for the ad error text
     * in it.
     */
    private final ImaVideoPlayer player = new ImaVideoPlayer(activity, view, touch, "en", null, log::add, false, true);

    /** Records what the ad listener hears; as the ad begins the user taps it, and pauses it again once resumed. */
    private final RenderMode listener = new RenderMode() {
        public void onAdBuffering() { events.add("buffering"); }
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdPaused() { events.add("paused"); }
        public void onAdResumed() {
            events.add("resumed");
            // Only the first resume pauses again. Counting the "resumed" entries, rather than
            // keeping a flag, lets the resume that follows the later tap play the ad to its end.
            if (events.stream().filter("resumed"::equals).count() == 1) {
                player.pause();
            }
        }
        public void onAllAdsCompleted() { events.add("completed"); }
        public void onContentPauseRequested() {
            events.add("ad starts");
            // This tap, made inside the start callback, is what gives the "paused" that the first
            // test expects right after "ad starts".
            tap();
        }
        public void onContentResumeRequested() { events.add("content resumes"); }
    };

    @Test
    public void theLoadedAdStartsPausesAndResumesByCallOrTapUntilItEnds() {
        // renderMode is a plain field, so it is set before requestAds for the first callbacks to
        // reach this listener.
        player.renderMode = listener;
        player.setAdTagUrl("https://ads.example/vast");
        player.requestAds(-1);
        // The sequence is checked only once the main looper has run everything queued by the
        // request.
        idle();
        assertEquals(List.of("loaded", "ad starts", "paused"), events);
        assertTrue(view.isAdActive());
        assertEquals(View.VISIBLE, view.adLayer.getVisibility());

        player.resume();
        idle();
        assertEquals(List.of("loaded", "ad starts", "paused", "resumed", "paused"), events);

        // This tap resumes the paused ad, and this time nothing pauses it again. The ad therefore
        // plays out: content resumes, all ads complete and the player drops its manager.
        tap();
        idle();
        assertEquals(List.of("loaded", "ad starts", "paused", "resumed", "paused", "resumed", "content resumes", "completed"), events);
        assertEquals(null, player.adsManager);
        // A tap after the ads have ended, with no manager left, must not throw.
        tap();

        // The loader outlives the ads: a later request loads the next one.
        events.clear();
        player.requestAds(-1);
        idle();
        assertEquals(List.of("loaded", "ad starts", "paused"), events);
    }

    @Test
    public void anAdErrorFromTheLoaderOrTheManagerEndsTheAdsWithoutAskingAgain() throws Exception {
        player.renderMode = quiet();
        player.setAdTagUrl("https://ads.example/vast");
        // The lambda acts as the error event, answering with an AdError. The loader-side error is
        // raised through AdErrorForwarder without any request being made.
        new AdErrorForwarder(player).onAdError(() -> new AdError("no fill"));
        idle();
        // The logged line is "Ad Error: " plus the message plus a newline.
        assertTrue(log.contains("Ad Error: no fill\n"));
        assertEquals(List.of("completed"), events);

        events.clear();
        player.requestAds(-1);
        // Only one queued task runs here. player.adsManager is read at this point, and the rest of
        // the queued work waits for the idle below.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // errorListeners is private, so reflection reads the listeners the player registered on
        // its manager and calls each one with a media error.
        Field raised = AdsManager.class.getDeclaredField("errorListeners");
        raised.setAccessible(true);
        for (Object listener : (List<?>) raised.get(player.adsManager)) {
            ((AdErrorEvent.AdErrorListener) listener).onAdError(() -> new AdError("bad media"));
        }
        idle();
        // Only "completed" is heard, with no second "loaded", so the manager's error ended the ads
        // without a new request.
        assertEquals(List.of("completed"), events);
    }

    @Test
    public void anAdLeavesTheContentWhereItWas() {
        // The content is started and moved to 5000 ms before any ad is requested.
        view.setContentUrl("file:///sdcard/Movies/clip.mp4");
        view.resumeContent();
        view.seekTo(5000);
        player.renderMode = quiet();
        player.setAdTagUrl("https://ads.example/vast");
        player.requestAds(-1);
        idle();
        assertEquals(List.of("loaded", "completed"), events);
        // The VideoView is the PlayerView's first child. Its position still reads 5000 ms, so the
        // ad did not move the content.
        assertEquals(5000, ((VideoView) view.getChildAt(0)).getCurrentPosition());
    }

    @Test
    public void theFragmentAsksForItsAdAgainAfterAPause() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ImaPlayerFragment fragment = new ImaPlayerFragment();
        // These fields are set before the fragment is attached, so its first lifecycle pass
        // already loads with a listener that records loads and ends.
        fragment.pendingLoad = true;
        fragment.contentUrl = "https://ads.example/vast";
        fragment.resumeAfterAd = false;
        fragment.renderMode = quiet();
        // commitNow attaches the fragment at once, and the idle below then lets its ad load and
        // complete.
        host.get().getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        assertEquals(List.of("loaded", "completed"), events);

        // Pausing and then resuming the host makes the fragment request its ad again, which adds a
        // second loaded/completed pair.
        host.pause().resume();
        idle();
        assertEquals(List.of("loaded", "completed", "loaded", "completed"), events);
    }

    /** Hears only the loads and the ends. */
    private RenderMode quiet() {
        return new RenderMode() {
            public void onAdBuffering() { }
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdPaused() { }
            public void onAdResumed() { }
            public void onAllAdsCompleted() { events.add("completed"); }
            public void onContentPauseRequested() { }
            public void onContentResumeRequested() { }
        };
    }

    /**
     * Only an ACTION_DOWN at (1, 1) is sent, with no matching up, so the player has to react to
     * the down alone.
     */
    private void tap() {
        long now = SystemClock.uptimeMillis();
        touch.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
