// Stand-in for the JW Player SDK's playback AdSource (the same content state as webbridge.media.AdSource).
package com.longtailvideo.jwplayer.webbridge.playback;

public abstract class AdSource extends com.longtailvideo.jwplayer.webbridge.media.AdSource {
}
