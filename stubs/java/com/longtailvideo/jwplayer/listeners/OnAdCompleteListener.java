// Stand-in for the JW Player SDK's OnAdCompleteListener.
package com.longtailvideo.jwplayer.listeners;

import com.longtailvideo.jwplayer.events.AdCompleteEvent;

public interface OnAdCompleteListener {
    void onAdComplete(AdCompleteEvent event);
}
