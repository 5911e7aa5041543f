/*
 * Callback interface whose single method receives an AudioTrackChangedEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnAudioTrackChangedListener
{
    void onAudioTrackChanged(com.longtailvideo.jwplayer.events.AudioTrackChangedEvent event);
}
