/*
 * Callback interface whose single method receives a CaptionStyleEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnCaptionStyleListener
{
    void onCaptionStyle(com.longtailvideo.jwplayer.events.CaptionStyleEvent event);
}
