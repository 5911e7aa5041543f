// Stand-in for the JW Player SDK's controls holder: showControls() shows the player's controls.
package com.longtailvideo.jwplayer.webbridge;

public class ControlsController {
    boolean shown;

    public void showControls() {
        shown = true;
    }
}
