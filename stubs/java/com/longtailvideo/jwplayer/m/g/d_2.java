// Stand-in for the JW Player SDK's scrambled playlist item (m.g.d_2 = PlaylistItem; a_2 its Builder: a(file), a() build).
package com.longtailvideo.jwplayer.m.g;

import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.media.sources.MediaSource;

import java.util.Collections;

public class d_2 extends PlaylistItem {

    public static class a_2 {
        private String file;

        /** file */
        public a_2 a(String file) {
            this.file = file;
            return this;
        }

        /** build */
        public d_2 a() {
            d_2 item = new d_2();
            if (file != null) {
                item.sources = Collections.singletonList(new MediaSource(file));
            }
            return item;
        }
    }
}
