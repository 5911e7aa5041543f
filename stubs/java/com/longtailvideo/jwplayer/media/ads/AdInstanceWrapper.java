// Stand-in for the JW Player SDK's ad schedule entry (media.ads.AdInstanceWrapper; an ad break), with its Builder.
package com.longtailvideo.jwplayer.media.ads;

public class AdInstanceWrapper {
    final String[] tags;
    final String offset;

    public AdInstanceWrapper() {
        this(null, null);
    }

    AdInstanceWrapper(String[] tags, String offset) {
        this.tags = tags;
        this.offset = offset;
    }

    public String[] getTag() {
        return tags;
    }

    public String getOffset() {
        return offset;
    }

    public static class Builder {
        private String[] tags;
        private String offset;

        public Builder tag(String[] tags) {
            this.tags = tags;
            return this;
        }

        public Builder offset(String offset) {
            this.offset = offset;
            return this;
        }

        public AdInstanceWrapper build() {
            return new AdInstanceWrapper(tags, offset);
        }
    }
}
