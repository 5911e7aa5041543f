// Stand-in for the JW Player SDK's MediaSource (one source file of a playlist item).
package com.longtailvideo.jwplayer.media.sources;

public class MediaSource {
    private final String file;

    public MediaSource(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }
}
