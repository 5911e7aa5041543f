/*
 * Exercises the JW video screen against the local API server while a user is signed in.
 * openNightMarket launches the screen for video 9003 and waits until its details show. Every check
 * then reads the window's texts through AppDriver.texts, counting the licence refusal and the
 * advertisement wait notice. While no advertisement is ready, like, share and a tapped related
 * video are each held back with that notice. A new single-top intent swaps in the other video's
 * details without showing the refusal again. tearDown finishes every launched activity.
 */
package pk.valrivik.android.videoplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;
import com.longtailvideo.jwplayer.core.LicenseLoader;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;

@RunWith(RobolectricTestRunner.class)
public class JWVideoPlayerActivityTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        AppDriver.startServer();
        // The user is signed in after the server starts, so any like or share the screen sends
        // would go out as this user.
        FirebaseAuth.getInstance().signInWithName("jw-viewer");
    }

    @After
    public void tearDown() {
        driver.finishAll();
    }

    @Test
    public void theLicenceRefusalIsShownOnceAndNothingPlaysSoLikeShareAndRelatedWait() {
        JWVideoPlayerActivity a = openNightMarket();
        List<String> texts = texts(a);
        // Exactly one refusal shows, and adsReady stays false; that false flag is what holds back
        // the three taps below.
        assertEquals(1, texts.stream().filter(LicenseLoader.REFUSAL::equals).count());
        assertFalse(a.adsReady);

        // Kept so the test can show later that tapping a related video did not replace the player
        // view.
        View before = a.jwPlayerView;
        a.findViewById(R.id.btn_like).performClick();
        a.findViewById(R.id.btn_share).performClick();
        click(a, "Night Market");
        // The condition is never true, so this only lets 500 ms of queued work run.
        driver.until(() -> false, 500);
        // One notice for each of the three taps, while the like count stays at 0 and no share
        // intent goes out.
        assertEquals(3, texts(a).stream().filter("Please wait while advertisement is playing"::equals).count());
        assertEquals("0", ((TextView) a.findViewById(R.id.btn_like)).getText().toString());
        assertTrue(driver.externalIntents.isEmpty());
        assertSame(before, a.jwPlayerView);
    }

    @Test
    public void withoutAVideoIdBothScreensFinish() {
        // The intent has a type but no video_id, and both screens finish at once.
        Intent none = new Intent().putExtra("video_type", "track");
        assertTrue(driver.launch(JWVideoPlayerActivity.class, none).isFinishing());
        assertTrue(driver.launch(VideoPlayerActivity.class, none).isFinishing());
    }

    @Test
    public void aNewIntentLoadsTheVideoItNamesAndItsSetupIsRefusedOnce() {
        JWVideoPlayerActivity a = openNightMarket();
        // After 3 s the first refusal has left the window, so the count below sees only one shown
        // for the new video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(texts(a).contains(LicenseLoader.REFUSAL));

        a.startActivity(new Intent(a, JWVideoPlayerActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra("video_id", "9004").putExtra("video_type", "trailer").putExtra("video_title", "Desert Wind (Trailer)"));
        assertTrue(driver.until(() -> texts(a).contains("Sand and Stone") && !texts(a).contains("Night Market"), 10000));
        assertEquals("Desert Wind (Trailer)", ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString());
        // Still exactly one after the new video loads: its setup does not add a second refusal.
        assertEquals(1, texts(a).stream().filter(LicenseLoader.REFUSAL::equals).count());
    }

    /** The JW screen for video 9003, once its details show. */
    private JWVideoPlayerActivity openNightMarket() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JWVideoPlayerActivity.class)
                .putExtra("video_id", "9003").putExtra("video_type", "top_video");
        JWVideoPlayerActivity a = driver.launch(JWVideoPlayerActivity.class, intent);
        assertTrue(driver.until(() -> texts(a).contains("Night Market"), 10000));
        return a;
    }

    private static void click(android.app.Activity a, String title) {
        View view = find(a.getWindow().getDecorView(), title);
        // Climbs from the matching text to the nearest ancestor with a click listener, because
        // list rows take the click rather than their title view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first TextView, in child order, whose whole text
        // equals the given one, or null if there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test is folded into the loop condition, so a leaf view runs no
        // iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static List<String> texts(android.app.Activity a) {
        return AppDriver.texts(a.getWindow().getDecorView());
    }
}
