/*
 * Callback interface whose single method receives a DisplayClickEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnDisplayClickListener
{
    void onDisplayClick(com.longtailvideo.jwplayer.events.DisplayClickEvent event);
}
