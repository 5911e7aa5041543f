/*
 * Callback interface whose single method receives a SetupErrorEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnSetupErrorListener
{
     void onSetupError(com.longtailvideo.jwplayer.events.SetupErrorEvent event);
}
