// Stand-in for ExoPlayer's MediaSource.
package com.google.android.exoplayer2.source;

import android.content.Context;
import com.google.android.exoplayer2.Player;

public interface MediaSource {
    /** Duration in ms as the source can tell it without playing, else TIME_UNSET (called off the main thread). */
    default long probeDurationMs(Context context) {
        // Fixed at TIME_UNSET here; ExoPlayer's MediaSource declares no such method.
        return Player.TIME_UNSET;
    }
}
