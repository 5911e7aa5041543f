/*
 * Callback interface whose single method receives a CompleteEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnCompleteListener
{
    void onComplete(com.longtailvideo.jwplayer.events.CompleteEvent event);
}
