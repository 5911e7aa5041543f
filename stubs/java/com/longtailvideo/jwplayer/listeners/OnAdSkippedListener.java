// Stand-in for the JW Player SDK's OnAdSkippedListener.
package com.longtailvideo.jwplayer.listeners;

import com.longtailvideo.jwplayer.events.AdSkippedEvent;

public interface OnAdSkippedListener {
    void onAdSkipped(AdSkippedEvent event);
}
