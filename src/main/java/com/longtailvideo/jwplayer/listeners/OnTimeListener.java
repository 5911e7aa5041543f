/*
 * Callback interface whose single method receives a TimeEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnTimeListener
{
    void onTime(com.longtailvideo.jwplayer.events.TimeEvent event);
}
