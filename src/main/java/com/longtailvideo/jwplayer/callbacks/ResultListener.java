package com.longtailvideo.jwplayer.callbacks;

import d.b.b.b.g.b_2;

/**
 * Callback invoked once with a single result object.
 */
public interface ResultListener {
    void onResult(b_2 result);
}
