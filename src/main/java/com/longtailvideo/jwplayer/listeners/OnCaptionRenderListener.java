/*
 * Callback interface whose single method receives a CaptionRenderEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnCaptionRenderListener
{
    void onCaptionRender(com.longtailvideo.jwplayer.events.CaptionRenderEvent event);
}
