/*
 * Callback interface whose single method receives a WarningEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnWarningListener
{
    void onWarning(com.longtailvideo.jwplayer.events.WarningEvent event);
}
