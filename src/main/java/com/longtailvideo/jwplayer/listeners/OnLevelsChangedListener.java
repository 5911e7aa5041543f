/*
 * Callback interface whose single method receives a LevelsChangedEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnLevelsChangedListener
{
    void onLevelsChanged(com.longtailvideo.jwplayer.events.LevelsChangedEvent event);
}
