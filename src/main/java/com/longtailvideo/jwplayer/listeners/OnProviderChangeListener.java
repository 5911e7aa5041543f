/*
 * Callback interface whose single method receives a ProviderChangeEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnProviderChangeListener
{
    void onProviderChange(com.longtailvideo.jwplayer.events.ProviderChangeEvent event);
}
