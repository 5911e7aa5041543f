/*
 * Callback interface whose single method receives a BufferChangeEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnBufferChangeListener
{
    void onBufferChange(com.longtailvideo.jwplayer.events.BufferChangeEvent event);
}
