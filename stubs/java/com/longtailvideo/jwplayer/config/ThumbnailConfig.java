// Stand-in for the JW Player SDK's ThumbnailConfig.
package com.longtailvideo.jwplayer.config;

public class ThumbnailConfig {
    protected String file;

    public String getFile() {
        return file;
    }
}
