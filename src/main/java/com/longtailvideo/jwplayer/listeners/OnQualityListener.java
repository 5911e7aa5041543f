/*
 * Callback interface whose single method receives a QualityEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnQualityListener
{
    void onQuality(com.longtailvideo.jwplayer.events.QualityEvent event);
}
