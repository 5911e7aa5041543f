// Stand-in for the JW Player SDK's core ad schedule entry (media.ads.AdInstanceWrapper is the same thing).
package com.longtailvideo.jwplayer.core.ads;

public class AdInstanceWrapper {
}
