// Stand-in for ExoPlayer's AdsLoader.
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.Player;

public interface AdsLoader {
    void setPlayer(Player player);

    void release();
}
