// Stand-in for the JW Player SDK's ad schedule entry (media.ads.AdInstanceWrapper; an ad break).
package com.longtailvideo.jwplayer.media.ads;

public class AdInstanceWrapper {
}
