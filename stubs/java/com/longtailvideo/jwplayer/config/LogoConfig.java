// Stand-in for the JW Player SDK's LogoConfig.
package com.longtailvideo.jwplayer.config;

public class LogoConfig {
    protected String file;

    public String getFile() {
        return file;
    }
}
