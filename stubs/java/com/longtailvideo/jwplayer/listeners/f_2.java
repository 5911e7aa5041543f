// Stand-in for the JW Player SDK's scrambled error listener (listeners.f_2, a(event) is its callback).
package com.longtailvideo.jwplayer.listeners;

public interface f_2 {
    void a(com.longtailvideo.jwplayer.h.f_2 event);
}
