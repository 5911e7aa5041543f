/*
 * Callback interface whose single method receives a SeekEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnSeekListener
{
     void onSeek(com.longtailvideo.jwplayer.events.SeekEvent event);
}
