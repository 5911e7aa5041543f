/*
 * Callback interface whose one method receives an ExoPlayer Metadata value.
 */
package com.longtailvideo.jwplayer.callbacks;

import com.google.android.exoplayer2.metadata.Metadata;

public interface ResultListener {
    void onResult(Metadata result);
}
