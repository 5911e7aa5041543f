/*
 * Callback interface whose single method receives a VolumeEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnVolumeListener
{
    void onVolume(com.longtailvideo.jwplayer.events.VolumeEvent event);
}
