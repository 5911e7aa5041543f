/*
 * Callback interface whose single method receives a CueEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnCueListener
{
    void onCue(com.longtailvideo.jwplayer.events.CueEvent event);
}
