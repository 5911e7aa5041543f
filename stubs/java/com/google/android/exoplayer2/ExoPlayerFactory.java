// Stand-in for ExoPlayer's ExoPlayerFactory.
package com.google.android.exoplayer2;

import android.content.Context;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public final class ExoPlayerFactory {
    private ExoPlayerFactory() {
    }

    public static SimpleExoPlayer newSimpleInstance(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector) {
        // The renderers factory is ignored, unlike ExoPlayer's.
        return new SimpleExoPlayer(context, trackSelector);
    }
}
