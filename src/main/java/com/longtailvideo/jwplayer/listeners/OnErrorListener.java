/*
 * Callback interface whose single method receives an ErrorEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnErrorListener
{
    void onError(com.longtailvideo.jwplayer.events.ErrorEvent event);
}
