/*
 * Periodically reports the player's position and duration through an event bridge. On each tick it
 * reads both values from the PlaybackPosition, divides them by 1000 and truncates them to whole
 * numbers. It then dispatches a map holding both numbers as strings.
 */
package com.longtailvideo.jwplayer.timer;

import android.os.CountDownTimer;

import com.longtailvideo.jwplayer.webbridge.PlayerBridge.EventBridge;
import com.longtailvideo.jwplayer.player.PlaybackPosition;

import java.util.HashMap;
import java.util.Map;

public final class PlaybackTimer extends CountDownTimer {

    private final PlaybackPosition player;
    private final EventBridge eventSink;

    public PlaybackTimer(PlaybackPosition player, EventBridge eventSink) {
        // Long.MAX_VALUE as the total means onFinish is in practice never reached, so ticks come
        // every 100 ms until cancel() is called.
        super(Long.MAX_VALUE, 100);

        this.player = player;
        this.eventSink = eventSink;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        double position = player.getPosition() / 1000.0;
        double duration = player.getDuration() / 1000.0;

        // The cast truncates toward zero, for example 12345 / 1000.0 = 12.345 is sent as "12".
        String timeEvent = String.valueOf((long)position);
        String durationEvent = String.valueOf((long)duration);

        Map<String, String> data = new HashMap<>();
        data.put("position", timeEvent);
        data.put("duration", durationEvent);

        eventSink.dispatcher.dispatch(eventSink.buildEvent(null, data));
    }

    @Override
    public void onFinish() { }
}
