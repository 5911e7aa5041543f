// Stand-in for the JW Player SDK's SetupUtils: a setup needs a file or a playlist.
package com.longtailvideo.jwplayer.utils;

import com.longtailvideo.jwplayer.config.PlayerSetup;

public final class SetupUtils {
    public static void validate(PlayerSetup setup) {
        if (setup.getFile() == null && setup.getPlaylist() == null) {
            throw new IllegalArgumentException("The setup has neither a file nor a playlist");
        }
    }
}
