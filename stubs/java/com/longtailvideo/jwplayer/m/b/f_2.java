// Stand-in for the JW Player SDK's scrambled ad source enum (m.b.f_2 = AdSource).
package com.longtailvideo.jwplayer.m.b;

public enum f_2 {
    VAST
}
