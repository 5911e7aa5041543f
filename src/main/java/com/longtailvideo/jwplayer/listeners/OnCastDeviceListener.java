/*
 * Callback interface whose single method receives a CastDeviceEvent object.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnCastDeviceListener
{
    void onCastDevice(com.longtailvideo.jwplayer.events.CastDeviceEvent event);
}
