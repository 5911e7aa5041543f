// Stand-in for the JW Player SDK's Caption (a caption track) and its Builder.
package com.longtailvideo.jwplayer.media.captions;

public class Caption {
    final String label;
    final String file;

    Caption(String label, String file) {
        this.label = label;
        this.file = file;
    }

    public String getLabel() {
        return label;
    }

    public String getFile() {
        return file;
    }

    /**
     * Only label and file; the SDK's builder also sets kind and default.
     */
    public static class Builder {
        private String label;
        private String file;

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Caption build() {
            return new Caption(label, file);
        }
    }
}
