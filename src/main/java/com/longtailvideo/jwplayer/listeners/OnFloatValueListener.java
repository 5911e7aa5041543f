/*
 * Callback interface whose single method receives a plain float value.
 */
package com.longtailvideo.jwplayer.listeners;

public interface OnFloatValueListener
{
    void onValue(float value);
}
