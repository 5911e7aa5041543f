package com.longtailvideo.jwplayer.callbacks;

import java.util.List;

import d.b.b.b.j.b_2;

/**
 * Callback that receives a list of items in a single call.
 */
public interface ItemsListener {
    void onItems(List<b_2> items);
}
