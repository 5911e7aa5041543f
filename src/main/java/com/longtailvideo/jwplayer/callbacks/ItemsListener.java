/*
 * Callback interface whose one method receives a list of ExoPlayer text cues.
 */
package com.longtailvideo.jwplayer.callbacks;

import java.util.List;

import com.google.android.exoplayer2.text.Cue;

public interface ItemsListener {
    void onItems(List<Cue> items);
}
