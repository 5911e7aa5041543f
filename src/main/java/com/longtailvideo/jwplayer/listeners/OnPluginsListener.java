/*
 * Callback interface whose single method receives a PluginsEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnPluginsListener
{
    void onPlugins(com.longtailvideo.jwplayer.events.PluginsEvent event);
}
