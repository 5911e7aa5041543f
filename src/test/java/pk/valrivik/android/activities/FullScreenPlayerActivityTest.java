/*
 * Drives FullScreenPlayerActivity against a running playback session. One test reaches the player
 * by tapping the mini player in DownloadsActivity. It then checks the track carousel and the
 * queue, and uses play/pause, a seek bar drag, next and previous, waiting each time for the
 * session or UI to catch up. The other test opens the player directly with a full-screen extra and
 * checks the like and dislike counts: one answer per user, and a sign-in screen when no one is
 * signed in. The driver is closed after each test.
 */
package pk.valrivik.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.Playing;
import pk.valrivik.android.R;
import pk.valrivik.android.ViewIds;
import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.fragments.MusicQueueFragment;
import pk.valrivik.android.utils.LoginHelper;

@RunWith(RobolectricTestRunner.class)
public class FullScreenPlayerActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        // Releases what the driver started, so one test's session and activities do not reach the
        // next test.
        driver.close();
    }

    @Test
    public void openedFromTheMiniPlayerItFollowsAndDrivesTheSession() {
        MainActivity main = Playing.album(driver, "fs-controls", "morning-light");
        // Pressing play in main's mini player starts the session that every later screen in this
        // test follows.
        main.findViewById(R.id.playpausebutton).performClick();
        LoginHelper.openDownloads(main);
        driver.settle(500, 10000);
        Activity downloads = driver.top();
        assertTrue(downloads instanceof DownloadsActivity);
        // The mini player is a fragment hosted by DownloadsActivity too, so it must show the track
        // already playing, which proves it follows the shared session.
        View miniPlayer = downloads.getFragmentManager().findFragmentById(R.id.fragment_playback_controls).getView();
        assertTrue(miniPlayer.isShown());
        assertTrue(AppDriver.texts(miniPlayer).contains("Sunrise Road"));
        // Tapping the mini player is the route under test into the full-screen player, read back
        // as the new top activity.
        miniPlayer.performClick();
        driver.settle(500, 10000);
        FullScreenPlayerActivity player = (FullScreenPlayerActivity) driver.top();

        RecyclerView carousel = player.findViewById(R.id.playback_fragment_media_horizontal_image_list);
        // Three carousel pages, one per queued track of the album.
        assertEquals(3, carousel.getAdapter().getItemCount());
        assertEquals("Sunrise Road", player.titleView.getText().toString());
        MusicQueueFragment queue = (MusicQueueFragment) player.getSupportFragmentManager().findFragmentByTag("MusicQueueListFragment");
        TrackListAdapter queueList = (TrackListAdapter) ((RecyclerView) queue.getView().findViewById(ViewIds.list)).getAdapter();
        // Index 2 is the third queue entry; its media id must keep the album prefix and the track
        // id joined by "|".
        assertEquals("__BY_ALBUM__/music_media|103", ((MediaBrowserCompat.MediaItem) queueList.getItem(2)).getMediaId());
        // the queue's rows show in its place under the player
        assertTrue(AppDriver.texts(queue.getView()).contains("Light Steps"));

        SeekBar seekBar = player.findViewById(R.id.seekBar1);
        player.findViewById(R.id.play_pause).performClick();
        // Waits until the seek bar has taken the track's duration as its maximum and has moved
        // past zero, which shows playback is running.
        Playing.waitFor(driver, () -> seekBar.getMax() == 2000 && seekBar.getProgress() > 0, 5000);
        player.findViewById(R.id.play_pause).performClick();
        Playing.waitFor(driver, () -> Playing.state(player) == PlaybackStateCompat.STATE_PAUSED, 5000);
        // The drag is made through the listener Robolectric's shadow holds: start tracking, set
        // the progress, stop tracking. The player's position then becomes 500 only if releasing
        // the bar sent the seek.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(500);
        drag.onStopTrackingTouch(seekBar);
        // The drag happens while paused, so the position reaching exactly 500 cannot come from
        // playback moving on.
        Playing.waitFor(driver, () -> Playing.player(driver).getPosition() == 500, 5000);
        player.findViewById(R.id.play_pause).performClick();
        Playing.waitFor(driver, () -> Playing.state(player) == PlaybackStateCompat.STATE_PLAYING, 5000);
        player.findViewById(R.id.next).performClick();
        // Next must move both the session and the title view to the second track; prev at 218 must
        // bring back "Sunrise Road".
        Playing.waitFor(driver, () -> player.titleView.getText().toString().equals("Open Window"), 5000);
        player.findViewById(R.id.prev).performClick();
        Playing.waitFor(driver, () -> "Sunrise Road".equals(Playing.title(player)), 5000);
    }

    @Test
    public void likesAndDislikesAreCountedOncePerAnswerAndNeedASignedInUser() {
        MainActivity main = Playing.album(driver, "fs-rate", "city-lights");
        main.findViewById(R.id.playpausebutton).performClick();
        // The extra makes MainActivity open the full-screen player straight away, skipping the
        // mini player route of the first test.
        main.startActivity(new Intent(main, MainActivity.class)
                .putExtra("com.example.android.uamp.EXTRA_START_FULLSCREEN", true));
        driver.settle(500, 10000);
        FullScreenPlayerActivity player = (FullScreenPlayerActivity) driver.top();
        // scrollView is a RecyclerView, and position 0 is the page of the current track, which
        // holds the like and dislike buttons.
        View page = player.scrollView.findViewHolderForAdapterPosition(0).itemView;
        Button like = page.findViewById(R.id.item_fullscreen_player_pager_likeBtn);
        Button dislike = page.findViewById(R.id.item_fullscreen_player_pager_dislikeBtn);
        assertEquals("0", like.getText().toString());
        like.performClick();
        Playing.waitFor(driver, () -> like.getText().toString().equals("1"), 5000);
        // Switching the answer from like to dislike must move the count as well, so like drops
        // back to "0" as dislike goes to "1".
        dislike.performClick();
        Playing.waitFor(driver, () -> dislike.getText().toString().equals("1"), 5000);
        assertEquals("0", like.getText().toString());
        // Tapping dislike a second time withdraws the answer: 1 becomes 0 and is not counted
        // twice.
        dislike.performClick();
        Playing.waitFor(driver, () -> dislike.getText().toString().equals("0"), 5000);

        // Without a user, a like must lead to SignInActivity and leave the count at "0".
        FirebaseAuth.getInstance().signOut();
        like.performClick();
        driver.settle(300, 5000);
        assertTrue(driver.top() instanceof SignInActivity);
        assertEquals("0", ((TextView) like).getText().toString());
    }
}
