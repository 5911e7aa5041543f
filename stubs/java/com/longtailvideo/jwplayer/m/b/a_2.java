// Stand-in for the JW Player SDK's scrambled ad break (m.b.a_2 = AdBreak; a_3 its Builder: a(tags), a(offset), a() build).
package com.longtailvideo.jwplayer.m.b;

import com.longtailvideo.jwplayer.media.ads.AdInstanceWrapper;

public class a_2 extends AdInstanceWrapper {
    final String[] tags;
    final String offset;

    a_2(String[] tags, String offset) {
        this.tags = tags;
        this.offset = offset;
    }

    public String[] getTag() {
        return tags;
    }

    public String getOffset() {
        return offset;
    }

    public static class a_3 {
        private String[] tags;
        private String offset;

        /** tag */
        public a_3 a(String[] tags) {
            this.tags = tags;
            return this;
        }

        /** offset */
        public a_3 a(String offset) {
            this.offset = offset;
            return this;
        }

        /** build */
        public a_2 a() {
            return new a_2(tags, offset);
        }
    }
}
