// Stand-in for the JW Player SDK's scrambled controls holder (webbridge.r; e() = show controls).
package com.longtailvideo.jwplayer.webbridge;

public class r {
    boolean shown;

    /** showControls */
    public void e() {
        shown = true;
    }
}
