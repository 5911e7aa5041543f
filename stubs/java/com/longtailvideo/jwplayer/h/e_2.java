// Stand-in for the JW Player SDK's scrambled ad event (h.e_2; never raised: no ad plays).
package com.longtailvideo.jwplayer.h;

public class e_2 {
}
