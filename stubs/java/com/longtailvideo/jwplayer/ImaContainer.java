// Stand-in for the JW Player SDK's ImaContainer (the view IMA ads would be drawn in).
package com.longtailvideo.jwplayer;

public class ImaContainer {
    final JWPlayerView playerView;

    public ImaContainer(JWPlayerView playerView) {
        this.playerView = playerView;
    }
}
