/*
 * Callback interface whose single method receives a CaptionTextEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnCaptionTextListener
{
    void onCaptionText(com.longtailvideo.jwplayer.events.CaptionTextEvent event);
}
