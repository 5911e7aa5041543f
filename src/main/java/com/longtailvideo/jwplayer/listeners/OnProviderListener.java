/*
 * Callback interface whose single method receives a ProviderEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnProviderListener
{
    void onProvider(com.longtailvideo.jwplayer.events.ProviderEvent event);
}
