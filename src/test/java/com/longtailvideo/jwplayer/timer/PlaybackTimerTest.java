/*
 * Checks that PlaybackTimer, once started, sends a "time" event through the EventBridge on the
 * main looper every 100 ms, carrying the position and duration of a fixed PlaybackPosition, and
 * that it stops after cancel.
 */
package com.longtailvideo.jwplayer.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.longtailvideo.jwplayer.player.PlaybackPosition;
import com.longtailvideo.jwplayer.webbridge.PlayerBridge;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTimerTest {
    @Test
    public void sendsTimeEventsEvery100msUntilCancelled() throws Exception {
        List<String> events = new ArrayList<>();
        PlaybackPosition player = new PlaybackPosition() {
            public void setActive(boolean active) {
            }

            public long getPosition() {
                // 12999 ms is sent as "12", so the position is cut to whole seconds rather than
                // rounded.
                return 12999;
            }

            public long getDuration() {
                return 60000;
            }
        };
        PlaybackTimer timer = new PlaybackTimer(player, new PlayerBridge.EventBridge(events::add));
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        // 350 ms of virtual time at a 100 ms period gives three or four events, depending on
        // whether one is sent at start.
        assertTrue(events.size() >= 3 && events.size() <= 4);
        JSONObject event = new JSONObject(events.get(0));
        assertEquals("time", event.getString("type"));
        assertEquals("12", event.getString("position"));
        assertEquals("60", event.getString("duration"));

        timer.cancel();
        int sent = events.size();
        // Another 500 ms with no new events shows that cancel stops the repeating events.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(sent, events.size());
    }
}
