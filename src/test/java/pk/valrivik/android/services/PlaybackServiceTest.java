/*
 * Drives the app's playback service under Robolectric, end to end. Each test opens an album
 * through Playing.album and then watches the media session, either through the activity's
 * MediaControllerCompat or through the service's playbackManager. Commands reach the service by
 * transport controls, by a start intent that carries a command name, by broadcast media-button key
 * events and by a separate MediaBrowserCompat connection. Every wait goes through Playing.waitFor
 * or driver.settle, so work queued on the looper gets to run before anything is checked. The
 * shared AppDriver holds the running service, and tearDown closes it after each test.
 */
package pk.valrivik.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.Playing;
import pk.valrivik.android.R;
import pk.valrivik.android.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {
    /**
     * One driver for each test instance; its service field gives direct access to the running
     * PlaybackService, which several tests read or call.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        // JUnit runs this after every test, pass or fail, so the driver is closed before the next
        // test builds its own.
        driver.close();
    }

    @Test
    public void playAllPlaysTheAlbumFromItsFetchedAudio() {
        MainActivity main = Playing.album(driver, "svc-play", "morning-light");
        MediaControllerCompat session = MediaControllerCompat.getMediaController(main);
        assertEquals("Sunrise Road", Playing.title(main));
        assertEquals("Morning Light", String.valueOf(session.getMetadata().getDescription().getSubtitle()));
        // Opening the album is enough to start playback, with the album title shown as the session
        // metadata's subtitle.
        assertEquals(PlaybackStateCompat.STATE_PLAYING, session.getPlaybackState().getState());
        // The album's tracks come without audio; the URL fetched for the track names a 2 s clip.
        assertEquals(2000, driver.service.playbackManager.getPlayback().getDuration());
    }

    @Test
    public void theQueueWrapsOnNextAndStopsAfterTheLastTrack() {
        MainActivity main = Playing.album(driver, "svc-queue", "blue-hours");
        MediaControllerCompat.TransportControls controls = MediaControllerCompat.getMediaController(main).getTransportControls();
        // Skipping back on the first track leaves the queue there, so the title is still Midnight
        // Tram after settling.
        controls.skipToPrevious();
        driver.settle(0, 100);
        assertEquals("Midnight Tram", Playing.title(main));
        // Next moves from Midnight Tram to Blue Hour, and next again from Blue Hour wraps round to
        // Midnight Tram.
        controls.skipToNext();
        Playing.waitFor(driver, () -> "Blue Hour".equals(Playing.title(main)), 5000);
        controls.skipToNext();
        Playing.waitFor(driver, () -> "Midnight Tram".equals(Playing.title(main)), 5000);
        // it buffers the wrapped-to track's audio, then plays it
        Playing.waitFor(driver, () -> Playing.state(main) == PlaybackStateCompat.STATE_PLAYING, 5000);
        // Played to their ends, the tracks follow each other and the last one stops the queue.
        Playing.waitFor(driver, () -> Playing.state(main) == PlaybackStateCompat.STATE_STOPPED, 10000);
        // Playing through ends on Blue Hour and stops there, unlike a manual next from that track,
        // which wrapped.
        assertEquals("Blue Hour", Playing.title(main));
    }

    @Test
    public void repeatOnePlaysTheTrackAgain() {
        MainActivity main = Playing.album(driver, "svc-repeat", "blue-hours");
        // Repeat is switched on through the player screen's button while the first track is still
        // playing.
        main.findViewById(R.id.music_player_repeat_btn).performClick();
        // A one-element array lets the lambda keep state between polls: 0 until the position
        // reaches 1500 ms, then 1, then 2 once it drops below 1000 ms. Only a restart from the
        // start can make the position drop like that.
        long[] replayed = new long[1];
        // Past the track's 2 s end it is still the first track, playing from its start again.
        Playing.waitFor(driver, () -> {
            long position = driver.service.playbackManager.getPlayback().getPosition();
            if (replayed[0] == 0 && position >= 1500) {
                replayed[0] = 1;
            } else if (replayed[0] == 1 && position < 1000) {
                replayed[0] = 2;
            }
            return replayed[0] == 2;
        }, 10000);
        // After the replay the queue is still on the same track and still playing.
        assertEquals("Midnight Tram", Playing.title(main));
        assertEquals(PlaybackStateCompat.STATE_PLAYING, Playing.state(main));
    }

    @Test
    public void browserCommandsAndMediaButtonsReachTheSession() {
        MainActivity main = Playing.album(driver, "svc-browse", "morning-light");
        // A start intent with the command action and the CMD_PAUSE name pauses the session without
        // going through the controller.
        main.startService(new Intent(main, PlaybackService.class).setAction("com.example.android.uamp.ACTION_CMD")
                .putExtra("CMD_NAME", "CMD_PAUSE"));
        Playing.waitFor(driver, () -> Playing.state(main) == PlaybackStateCompat.STATE_PAUSED, 5000);
        Map<String, List<MediaBrowserCompat.MediaItem>> children = new HashMap<>();
        // A second client connects to the service by component name, the way another app's media
        // browser would.
        MediaBrowserCompat browser = new MediaBrowserCompat(RuntimeEnvironment.getApplication(),
                new ComponentName(RuntimeEnvironment.getApplication(), PlaybackService.class),
                new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        Playing.waitFor(driver, browser::isConnected, 5000);
        assertEquals("__ROOT__", browser.getRoot());
        // One callback serves all three subscriptions and stores each result under its parent id,
        // so the wait below ends only once all three have loaded.
        MediaBrowserCompat.SubscriptionCallback collect = new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> items) {
                children.put(parentId, items);
            }
        };
        browser.subscribe("__ROOT__", collect);
        browser.subscribe("__BY_ALBUM__/music_media", collect);
        browser.subscribe("__EMPTY_ROOT__", collect);
        Playing.waitFor(driver, () -> children.size() == 3, 5000);
        assertEquals(3, children.get("__ROOT__").size());
        // Children of an album listing carry ids of the form parent|track, and the second child
        // here is track 102.
        assertEquals("__BY_ALBUM__/music_media|102", children.get("__BY_ALBUM__/music_media").get(1).getMediaId());
        assertTrue(children.get("__EMPTY_ROOT__").isEmpty());
        // A caller from another package with an arbitrary uid is given only the empty root, which
        // has no children.
        assertEquals("__EMPTY_ROOT__", driver.service.onGetRoot("other.app", 99999, null).getRootId());

        // play/pause (or the headset hook) flips the session's state
        pressMediaButton(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        Playing.waitFor(driver, () -> Playing.state(main) == PlaybackStateCompat.STATE_PLAYING, 5000);
        // Next moves the Morning Light queue from Sunrise Road to Open Window.
        pressMediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        Playing.waitFor(driver, () -> "Open Window".equals(Playing.title(main)), 5000);
        // The headset hook toggles like play/pause does, so the now-playing session pauses.
        pressMediaButton(KeyEvent.KEYCODE_HEADSETHOOK);
        Playing.waitFor(driver, () -> Playing.state(main) == PlaybackStateCompat.STATE_PAUSED, 5000);
    }

    @Test
    public void destroyingTheServiceReleasesItsSession() {
        MainActivity main = Playing.album(driver, "svc-destroy", "morning-light");
        boolean[] destroyed = new boolean[1];
        // The callback is registered before the service is destroyed, so the controller can report
        // the session going away.
        MediaControllerCompat.getMediaController(main).registerCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onSessionDestroyed() {
                destroyed[0] = true;
            }
        });
        // Calling onDestroy directly, outside the lifecycle, must still release the session and
        // notify every connected controller.
        driver.service.onDestroy();
        Playing.waitFor(driver, () -> destroyed[0], 5000);
    }

    /** A headset button: the system broadcasts it to the app's media button receiver. */
    private void pressMediaButton(int keyCode) {
        // A full press is a down event followed by an up event, each sent as its own broadcast
        // limited to this app's package.
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                    .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode)));
        }
    }
}
