// Stand-in for the JW Player SDK's scrambled PlayerConfig (d.e_2; a PlayerSetup; a_2 its Builder).
package com.longtailvideo.jwplayer.d;

import com.longtailvideo.jwplayer.config.PlayerSetup;
import com.longtailvideo.jwplayer.m.b.h_2;
import com.longtailvideo.jwplayer.m.g.d_2;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public class e_2 extends PlayerSetup {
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
        private final e_2 config = new e_2();

        /** playlist */
        public a_2 a(List<d_2> playlist) {
            config.playlist = playlist == null ? null : new ArrayList<PlaylistItem>(playlist);
            return this;
        }

        /** advertising */
        public a_2 a(h_2 advertising) {
            config.advertising = advertising;
            return this;
        }

        /** captions */
        public a_2 a(i_2 captions) {
            config.captions = captions;
            return this;
        }

        /** build */
        public e_2 a() {
            return config;
        }
    }
}
