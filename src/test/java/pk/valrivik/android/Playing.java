/*
 * Test helpers that bring a signed-in MainActivity to a playing album and then watch playback
 * through the activity's MediaControllerCompat. album chains Ui.start on a shared-album link, a
 * wait for the Play all button, a click, and a wait for STATE_PLAYING. state and title return -1
 * or null until a controller and its state exist, so they can be polled before the session
 * connects.
 */
package pk.valrivik.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

import pk.valrivik.android.activities.MainActivity;
import pk.valrivik.android.playback.LocalPlayback;
import pk.valrivik.android.playback.PlaybackManager;

/** Gets a signed-in user's MainActivity playing an album of the API replacement, as a user would. */
public final class Playing {
    private Playing() {
    }

    /** Opens the album's shared link (named by its slug) in MainActivity, taps Play all and waits until it plays. */
    public static MainActivity album(AppDriver driver, String user, String albumSlug) {
        // The repeat mode is kept in a static field, which outlives a test.
        PlaybackManager.repeatMode = "n";
        // The share link has to point at the running server, so it is built from that server's
        // base URL.
        String base = AppDriver.startServer().baseUrl();
        MainActivity main = Ui.start(driver, user, MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(base + "/share/album/" + albumSlug)));
        waitFor(driver, () -> main.findViewById(R.id.playlistPlayAllBtn) != null, 15000);
        driver.settle(300, 10000);
        // The button is looked up again at click time, since the wait above only checked that it
        // exists.
        main.findViewById(R.id.playlistPlayAllBtn).performClick();
        waitFor(driver, () -> state(main) == PlaybackStateCompat.STATE_PLAYING, 15000);
        return main;
    }

    /**
     * Runs the app until the condition holds, 50 ms of its clock a round and a little more of real
     * time, so its clock and the real one (the progress ticks) stay close.
     */
    public static void waitFor(AppDriver driver, BooleanSupplier condition, long timeoutMillis) {
        // The first runnable does nothing, and all work happens in the second. That second
        // runnable runs the app briefly and then sleeps 50 ms of real time. until's result is
        // asserted, so a timeout fails with "timed out" instead of returning quietly.
        assertTrue("timed out", AppDriver.until(condition, timeoutMillis, () -> { }, () -> {
            driver.settle(0, 100);
            AppDriver.sleep(50);
        }));
    }

    /** The service's player. */
    public static LocalPlayback player(AppDriver driver) {
        // Reads the private playbackManager field of the driver's service by reflection, so
        // renaming that field breaks this helper at run time.
        return ((PlaybackManager) ReflectionHelpers.getField(driver.service, "playbackManager")).getPlayback();
    }

    public static int state(Activity activity) {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        // -1 is not a PlaybackStateCompat state, so comparisons with real states stay false until
        // the controller and its state exist.
        return controller == null || controller.getPlaybackState() == null ? -1 : controller.getPlaybackState().getState();
    }

    public static String title(Activity activity) {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        // Like state, this returns null while there is no controller or no metadata yet.
        return controller == null || controller.getMetadata() == null ? null : String.valueOf(controller.getMetadata().getDescription().getTitle());
    }
}
