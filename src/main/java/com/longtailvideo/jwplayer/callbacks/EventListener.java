package com.longtailvideo.jwplayer.callbacks;

import d.b.b.b.B;

/**
 * Single-method callback that receives each event object.
 */
public interface EventListener {
    void onEvent(B event);
}
