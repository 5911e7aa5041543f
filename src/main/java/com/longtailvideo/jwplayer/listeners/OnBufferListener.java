/*
 * Callback interface whose single method receives a BufferEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnBufferListener
{
    void onBuffer(com.longtailvideo.jwplayer.events.BufferEvent event);
}
