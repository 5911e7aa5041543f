// Stand-in for the JW Player SDK's DownloadResult (code -1 = done, else error code with message).
package com.longtailvideo.jwplayer.webbridge.download;

public class DownloadResult {
    public final int code;
    public final String message;

    public DownloadResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
