/*
 * Callback interface whose single method receives a SeekedEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnSeekedListener
{
     void onSeeked(com.longtailvideo.jwplayer.events.SeekedEvent event);
}
