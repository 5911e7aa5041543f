package com.longtailvideo.jwplayer.callbacks;

import d.b.b.b.P;

/**
 * Receives a property key and an untyped value that goes with it.
 */
public interface UpdateListener {
    void onUpdate(P property, Object data);
}
