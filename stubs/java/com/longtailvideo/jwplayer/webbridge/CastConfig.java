// Stand-in for the JW Player SDK's CastConfig (setup and fullscreen state kept for casting).
package com.longtailvideo.jwplayer.webbridge;

import com.longtailvideo.jwplayer.config.PlayerSetup;

public class CastConfig implements PlayerStateSource {
    public PlayerSetup setup;
    public boolean fullscreen;

    public void reset() {
        fullscreen = false;
    }
}
