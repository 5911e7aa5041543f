/*
 * Exercises the player panel at the bottom of MainActivity while Playing.album has an album
 * playing. It covers the panel's labels and queue; next, previous, play/pause and seeking;
 * expanding and collapsing the panel; and the repeat and shuffle buttons, including the
 * full-screen player's repeat button. Each control is clicked directly. The effect is read back
 * from the player the driver holds (Playing.player) and from the panel's redrawn views, with
 * Playing.waitFor or driver.settle giving the asynchronous session time to answer.
 */
package pk.valrivik.android.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.Playing;
import pk.valrivik.android.R;
import pk.valrivik.android.activities.FullScreenPlayerActivity;
import pk.valrivik.android.activities.MainActivity;
import pk.valrivik.android.adapters.TrackListAdapter;

@RunWith(RobolectricTestRunner.class)
public class PlaybackFragmentTest {
    /**
     * Used directly rather than through UiSteps, so this class must close it itself.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    private static String text(MainActivity main, int id) {
        // Looks only inside the panel's container, so ids that appear elsewhere in MainActivity
        // resolve to the panel's views.
        return ((TextView) main.findViewById(R.id.fragment_playback_controls_container).findViewById(id)).getText().toString();
    }

    @Test
    public void thePanelShowsTheTrackAndItsControlsDriveTheSession() {
        MainActivity main = Playing.album(driver, "panel-controls", "desert-wind");
        View panel = main.findViewById(R.id.fragment_playback_controls_container);
        View header = panel.findViewById(R.id.musicPlayerHeaderLeftContainerInner);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("Sand and Stone", text(main, R.id.songTitle));
        assertEquals("Desert Wind", text(main, R.id.albumName));
        RecyclerView queue = panel.findViewById(R.id.recyclerView);
        TrackListAdapter adapter = (TrackListAdapter) queue.getAdapter();
        // Queue position 1 is the album's second track, after Sand and Stone at position 0.
        assertEquals("Caravan", String.valueOf(((MediaMetadataCompat) adapter.getItem(1)).getDescription().getTitle()));

        panel.findViewById(R.id.nextButton).performClick();
        Playing.waitFor(driver, () -> text(main, R.id.songTitle).equals("Caravan"), 5000);
        // After next, the test waits for the clock to reach one second. 00:03 is the track's
        // length in the panel's mm:ss format.
        Playing.waitFor(driver, () -> text(main, R.id.currentTime).equals("00:01"), 5000);
        assertEquals("00:03", text(main, R.id.endTime));
        panel.findViewById(R.id.playpausebutton).performClick();
        Playing.waitFor(driver, () -> Playing.state(main) == PlaybackStateCompat.STATE_PAUSED, 5000);
        SeekBar seekBar = panel.findViewById(R.id.seekBar);
        // A drag is simulated through the SeekBar's own listener: start tracking, set the
        // progress, stop tracking. Progress 2000 must reach the player as position 2000, so the
        // bar and the player count in the same unit.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seekBar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seekBar);
        seekBar.setProgress(2000);
        drag.onStopTrackingTouch(seekBar);
        Playing.waitFor(driver, () -> Playing.player(driver).getPosition() == 2000, 5000);
        panel.findViewById(R.id.playpausebutton).performClick();
        Playing.waitFor(driver, () -> Playing.state(main) == PlaybackStateCompat.STATE_PLAYING, 5000);
        panel.findViewById(R.id.previousButton).performClick();
        Playing.waitFor(driver, () -> text(main, R.id.songTitle).equals("Sand and Stone"), 5000);

        // A swipe up on the collapsed header expands the panel, Back collapses it, and the session's
        // activity (the system's media controls) expands it again.
        View sliding = main.findViewById(R.id.sliding_layout);
        // The gesture starts 20 px below the panel's top, inside the collapsed header. It then
        // moves to 100 px and 200 px above that point. Each event uses time 0 and x 100.
        int y = panel.getTop() + 20;
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, y}, {MotionEvent.ACTION_MOVE, y - 100}, {MotionEvent.ACTION_UP, y - 200}}) {
            sliding.dispatchTouchEvent(MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
        driver.settle(300, 3000);
        // The expanded panel hides the collapsed header. settle gives the slide time to finish
        // first.
        assertEquals(View.GONE, header.getVisibility());
        main.onBackPressed();
        driver.settle(300, 3000);
        assertEquals(View.VISIBLE, header.getVisibility());
        // Back only collapsed the panel; MainActivity is still the top activity.
        assertTrue(driver.top() == main);
        // With SINGLE_TOP and MainActivity on top, this intent is delivered to the existing
        // instance rather than a new one.
        main.startActivity(new Intent(main, MainActivity.class).setAction("show_playbackfragment_on_startup")
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
        driver.settle(300, 3000);
        assertEquals(View.GONE, header.getVisibility());
    }

    @Test
    public void repeatAndShuffleReachTheServiceAndItsAnswerRedrawsTheButtons() {
        MainActivity main = Playing.album(driver, "panel-modes", "desert-wind");
        View panel = main.findViewById(R.id.fragment_playback_controls_container);
        ImageView repeat = panel.findViewById(R.id.music_player_repeat_btn);
        ImageView shuffle = panel.findViewById(R.id.mainMusicPlayerMuteBtn);
        repeat.performClick();
        shuffle.performClick();
        driver.settle(300, 3000);
        // One click each moves repeat from off to REPEAT_MODE_ONE and shuffle to SHUFFLE_MODE_ALL
        // in the player. The buttons then show the accent tint and the audio_high drawable.
        assertEquals(PlaybackStateCompat.REPEAT_MODE_ONE, Playing.player(driver).getRepeatMode());
        assertEquals(PlaybackStateCompat.SHUFFLE_MODE_ALL, Playing.player(driver).getShuffleMode());
        assertEquals(ContextCompat.getColor(main, R.color.color_accent), tint(repeat.getDrawable()));
        assertEquals(R.drawable.audio_high, shadowOf(shuffle.getDrawable()).getCreatedFromResId());

        // The full-screen player's repeat button turns it off; back in the panel it shows off.
        main.startActivity(new Intent(main, MainActivity.class)
                .putExtra("com.example.android.uamp.EXTRA_START_FULLSCREEN", true));
        driver.settle(500, 5000);
        // The EXTRA_START_FULLSCREEN extra makes MainActivity bring up FullScreenPlayerActivity,
        // which must then be on top.
        FullScreenPlayerActivity fullScreen = (FullScreenPlayerActivity) driver.top();
        ImageView fullScreenRepeat = fullScreen.findViewById(R.id.imageButton4);
        // While repeat is ONE, the full-screen button shows v2_ic_repeat2_24dp.
        assertEquals(R.drawable.v2_ic_repeat2_24dp, shadowOf(fullScreenRepeat.getDrawable()).getCreatedFromResId());
        fullScreenRepeat.performClick();
        // Checked with no settling, so the player's repeat mode must already have changed when the
        // click returns.
        assertEquals(PlaybackStateCompat.REPEAT_MODE_NONE, Playing.player(driver).getRepeatMode());
        fullScreen.finish();
        driver.settle(500, 5000);
        assertTrue(driver.top() == main);
        // Back in MainActivity, the panel's repeat button is redrawn with the primary text colour,
        // the off state.
        assertEquals(ContextCompat.getColor(main, R.color.text_color_primary), tint(repeat.getDrawable()));
    }

    private static int tint(Drawable drawable) {
        // Reads the tint by reflection. The drawable must have an mBitmapState field whose mTint
        // is a ColorStateList, and the method returns that list's default colour.
        Object state = ReflectionHelpers.getField(drawable, "mBitmapState");
        return ((ColorStateList) ReflectionHelpers.getField(state, "mTint")).getDefaultColor();
    }
}
