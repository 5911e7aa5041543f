// Stand-in for the JW Player SDK's scrambled PlayerConfig (d.e_2; config.PlayerSetup is the same thing and extends it; a_2 its Builder).
package com.longtailvideo.jwplayer.d;

import com.longtailvideo.jwplayer.config.PlayerSetup;
import com.longtailvideo.jwplayer.m.b.h_2;
import com.longtailvideo.jwplayer.m.g.d_2;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public abstract class e_2 {
    private com.longtailvideo.jwplayer.d.a_2 captionStyle;
    i_2 captions;

    /** getCaptionsConfig */
    public com.longtailvideo.jwplayer.d.a_2 d() {
        return captionStyle;
    }

    /** setCaptionsConfig */
    public void a(com.longtailvideo.jwplayer.d.a_2 style) {
        captionStyle = style;
    }

    public static class a_2 {
        private final PlayerSetup config = new PlayerSetup();

        /** playlist */
        public a_2 a(List<d_2> playlist) {
            config.setPlaylist(playlist == null ? null : new ArrayList<PlaylistItem>(playlist));
            return this;
        }

        /** advertising */
        public a_2 a(h_2 advertising) {
            config.setAdvertising(advertising);
            return this;
        }

        /** captions */
        public a_2 a(i_2 captions) {
            ((e_2) config).captions = captions;
            return this;
        }

        /** build */
        public PlayerSetup a() {
            return config;
        }
    }
}
