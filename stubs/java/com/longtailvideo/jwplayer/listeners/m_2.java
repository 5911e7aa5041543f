// Stand-in for the JW Player SDK's scrambled ad-complete listener (listeners.m_2, a(event) is its callback).
package com.longtailvideo.jwplayer.listeners;

public interface m_2 {
    void a(com.longtailvideo.jwplayer.h.n event);
}
