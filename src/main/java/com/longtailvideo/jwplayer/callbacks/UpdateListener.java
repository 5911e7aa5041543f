/*
 * Callback interface whose one method receives an ExoPlayer Timeline and an untyped data object.
 */
package com.longtailvideo.jwplayer.callbacks;

import com.google.android.exoplayer2.Timeline;

public interface UpdateListener {
    void onUpdate(Timeline property, Object data);
}
