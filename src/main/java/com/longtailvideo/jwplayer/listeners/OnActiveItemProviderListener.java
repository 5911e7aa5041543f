/*
 * Callback interface whose single method receives an ActiveItemProviderEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnActiveItemProviderListener
{
    void onActiveItemProvider(com.longtailvideo.jwplayer.events.ActiveItemProviderEvent event);
}
