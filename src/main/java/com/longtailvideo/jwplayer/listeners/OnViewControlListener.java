/*
 * Callback interface whose single method receives a ViewControlEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnViewControlListener
{
     void onViewControl(com.longtailvideo.jwplayer.events.ViewControlEvent event);
}
