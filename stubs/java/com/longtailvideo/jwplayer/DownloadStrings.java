// Stand-in for the JW Player SDK's download message ids (its strings ship in the app's resources).
package com.longtailvideo.jwplayer;

public final class DownloadStrings {
    public static final int file_download_invalid_http_response = R.string.file_download_invalid_http_response;
    public static final int file_download_error = R.string.file_download_error;
}
