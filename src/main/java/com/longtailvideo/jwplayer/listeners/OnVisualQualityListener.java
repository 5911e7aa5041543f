/*
 * Callback interface whose single method receives a VisualQualityEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnVisualQualityListener
{
    void onVisualQuality(com.longtailvideo.jwplayer.events.VisualQualityEvent event);
}
