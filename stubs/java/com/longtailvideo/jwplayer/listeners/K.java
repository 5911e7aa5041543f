// Stand-in for the JW Player SDK's scrambled setup-error listener (listeners.K, a(event) is its callback).
package com.longtailvideo.jwplayer.listeners;

public interface K {
    void a(com.longtailvideo.jwplayer.h.F event);
}
