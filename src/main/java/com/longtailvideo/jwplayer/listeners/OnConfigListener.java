/*
 * Callback interface whose single method receives a ConfigEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnConfigListener
{
    void onConfig(com.longtailvideo.jwplayer.events.ConfigEvent event);
}
