// Stand-in for the JW Player SDK's download message ids (0: the stand-in SDK ships no such strings).
package com.longtailvideo.jwplayer;

public final class DownloadStrings {
    public static final int file_download_invalid_http_response = 0;
    public static final int file_download_error = 0;
}
