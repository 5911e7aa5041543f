// Stand-in for ExoPlayer's ConcatenatingMediaSource: its duration is the sum of its parts when all are known.
package com.google.android.exoplayer2.source;

import android.content.Context;
import com.google.android.exoplayer2.Player;

public final class ConcatenatingMediaSource implements MediaSource {
    private final MediaSource[] sources;

    public ConcatenatingMediaSource(MediaSource... sources) {
        this.sources = sources;
    }

    @Override
    public long probeDurationMs(Context context) {
        // Summed into one span, where ExoPlayer keeps one window per source.
        long total = 0;
        for (MediaSource source : sources) {
            long part = source.probeDurationMs(context);
            if (part == Player.TIME_UNSET) {
                return part;
            }
            total += part;
        }
        return total;
    }
}
