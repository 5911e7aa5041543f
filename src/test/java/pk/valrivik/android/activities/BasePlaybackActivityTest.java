/*
 * Checks how playback reacts to phone calls. Each test starts an album for its own user and then
 * sets the phone's audio mode and call state through the shadows. It then watches the controller's
 * state. The cases covered are: ringing pauses and hanging up resumes, a finished screen no longer
 * reacts, and a pause made by the user survives a call. The driver is closed after each test.
 */
package pk.valrivik.android.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.TelephonyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.Playing;
import pk.valrivik.android.R;

@RunWith(RobolectricTestRunner.class)
public class BasePlaybackActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    /** The phone as the system shows it: the call state and the audio mode that goes with it. */
    private void phone(MainActivity main, int callState, int audioMode) {
        ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setMode(audioMode);
        // The audio mode is set before the call state, so anything reacting to the call state
        // already sees the matching mode.
        shadowOf((TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(callState);
    }

    @Test
    public void aCallPausesPlaybackAndHangingUpResumesIt() {
        MainActivity main = Playing.album(driver, "calls-resume", "morning-light");
        phone(main, TelephonyManager.CALL_STATE_RINGING, AudioManager.MODE_RINGTONE);
        Playing.waitFor(driver, () -> Playing.state(main) == PlaybackStateCompat.STATE_PAUSED, 5000);
        // Going off-hook must leave playback paused; after a fixed settle, the assertion checks
        // that nothing resumed mid-call.
        phone(main, TelephonyManager.CALL_STATE_OFFHOOK, AudioManager.MODE_IN_CALL);
        driver.settle(300, 3000);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, Playing.state(main));
        phone(main, TelephonyManager.CALL_STATE_IDLE, AudioManager.MODE_NORMAL);
        Playing.waitFor(driver, () -> Playing.state(main) == PlaybackStateCompat.STATE_PLAYING, 5000);
    }

    @Test
    public void aClosedScreenNoLongerFollowsCalls() {
        MainActivity main = Playing.album(driver, "calls-closed", "morning-light");
        // With every activity finished, a ringing call leaves playback as it was, so call handling
        // ends with the screen.
        driver.finishAll();
        phone(main, TelephonyManager.CALL_STATE_RINGING, AudioManager.MODE_NORMAL);
        driver.settle(300, 3000);
        assertEquals(PlaybackStateCompat.STATE_PLAYING, Playing.state(main));
    }

    @Test
    public void hangingUpLeavesWhatTheUserPausedPaused() {
        MainActivity main = Playing.album(driver, "calls-user", "morning-light");
        // This pause is the user's own, made before any call, so hanging up later must not resume
        // it.
        main.findViewById(R.id.playpausebutton).performClick();
        Playing.waitFor(driver, () -> Playing.state(main) == PlaybackStateCompat.STATE_PAUSED, 5000);
        phone(main, TelephonyManager.CALL_STATE_RINGING, AudioManager.MODE_RINGTONE);
        driver.settle(300, 3000);
        phone(main, TelephonyManager.CALL_STATE_IDLE, AudioManager.MODE_NORMAL);
        driver.settle(300, 3000);
        assertEquals(PlaybackStateCompat.STATE_PAUSED, Playing.state(main));
    }
}
