// Stand-in for the JW Player SDK's scrambled ad listener (listeners.e_2, a(event) is its callback).
package com.longtailvideo.jwplayer.listeners;

public interface e_2 {
    void a(com.longtailvideo.jwplayer.h.e_2 event);
}
