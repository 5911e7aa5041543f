/*
 * Callback interface whose single method receives an AudioTracksEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnAudioTracksListener
{
    void onAudioTracks(com.longtailvideo.jwplayer.events.AudioTracksEvent event);
}
