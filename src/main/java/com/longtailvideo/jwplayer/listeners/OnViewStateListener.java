/*
 * Callback interface whose single method receives a ViewStateEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnViewStateListener
{
    void onViewState(com.longtailvideo.jwplayer.events.ViewStateEvent event);
}
