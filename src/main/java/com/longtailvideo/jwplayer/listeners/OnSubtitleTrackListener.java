/*
 * Callback interface whose single method receives a SubtitleTrackEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnSubtitleTrackListener
{
    void onSubtitleTrack(com.longtailvideo.jwplayer.events.SubtitleTrackEvent event);
}
