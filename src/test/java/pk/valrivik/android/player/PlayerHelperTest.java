/*
 * Builds a JWPlayerView and a PlayerHelper on the Robolectric application, then checks what setup
 * hands over: a two-item playlist, a pre- and post-roll ad schedule, and an English caption track,
 * with the view kept as the player. The view's setup-error listener is attached before setup. The
 * main looper is idled only after the field checks, and the licence refusal the view reports must
 * then be the only message collected in errors.
 */
package pk.valrivik.android.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.LicenseLoader;
import com.longtailvideo.jwplayer.media.ads.AdInstanceWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerHelperTest {
    @Test
    public void setupHandsThePlaylistThePreRollAndTheCaptionsToThePlayerWhoseLicenceCheckRefuses() {
        JWPlayerView view = new JWPlayerView(RuntimeEnvironment.getApplication());
        List<String> errors = new ArrayList<>();
        view.addOnSetupErrorListener(event -> errors.add(event.getMessage()));
        PlayerHelper helper = new PlayerHelper(RuntimeEnvironment.getApplication());
        // The tags are passed in this order, so schedule entry 0 is pre and entry 1 is post.
        ArrayList<AdTag> tags = new ArrayList<>(List.of(new AdTag("pre", "https://ads.example/pre"), new AdTag("post", "https://ads.example/post")));

        helper.setup(new ArrayList<>(List.of("https://media.example/a.mp4", "https://media.example/b.mp4")), tags, "English", "https://media.example/a.vtt", view);

        assertEquals(2, helper.playlist.size());
        // Each playlist item keeps its URL as the file of its first source.
        assertEquals("https://media.example/b.mp4", helper.playlist.get(1).getSources().get(0).getFile());
        List<AdInstanceWrapper> breaks = helper.adConfig.getSchedule();
        assertEquals("post", breaks.get(1).getOffset());
        assertArrayEquals(new String[] {"https://ads.example/pre"}, breaks.get(0).getTag());
        assertEquals("English", helper.captions.getLabel());
        assertEquals("https://media.example/a.vtt", helper.captions.getFile());
        assertSame(view, helper.player);
        // The refusal arrives through the main looper, so errors stays empty until the looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(LicenseLoader.REFUSAL), errors);
    }
}
