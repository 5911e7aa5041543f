/*
 * Callback interface whose one method receives an ExoPlayer PlaybackParameters value.
 */
package com.longtailvideo.jwplayer.callbacks;

import com.google.android.exoplayer2.PlaybackParameters;

public interface EventListener {
    void onEvent(PlaybackParameters event);
}
