// Stand-in for the JW Player SDK's scrambled ad-complete event (h.n; never raised: no ad plays).
package com.longtailvideo.jwplayer.h;

public class n {
}
