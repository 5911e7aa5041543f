/*
 * A fixed record of one download apart from the done flag, which MediaDownloader sets once the
 * download manager reports success. Records round-trip through toJson and fromJson under the keys
 * id, title, album, cover, uri and done, which is how MediaDownloader persists them in
 * preferences.
 */
package com.brinozo.android.mediadownloader;

import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.List;

/**
 * One track saved by MediaDownloader: its title, album, cover and the local file it went to.
 */
public class DownloadItem {

    /**
     * Receives the finished downloads.
     */
    public interface Callback {
        void onLoaded(List<DownloadItem> items);
    }

    /**
     * The download manager's id, used to query the status and to match completion broadcasts.
     */
    final long downloadId;
    private final String title;
    private final String albumTitle;
    private final String coverUrl;
    /**
     * Stored as a string; getUri parses it on each call.
     */
    private final String uri;
    /** False while the download manager is still fetching the file. */
    boolean done;

    DownloadItem(long downloadId, String title, String albumTitle, String coverUrl, String uri, boolean done) {
        this.downloadId = downloadId;
        this.title = title;
        this.albumTitle = albumTitle;
        this.coverUrl = coverUrl;
        this.uri = uri;
        this.done = done;
    }

    /**
     * Hands the finished downloads to the callback on the calling thread, before returning.
     * MediaDownloader must have been given a context first (init, download or delete).
     */
    public static void getAll(Callback callback) {
        callback.onLoaded(MediaDownloader.getInstance().getDownloaded());
    }

    public String getTitle() {
        return title;
    }

    public String getAlbumTitle() {
        return albumTitle;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    /** The local file, as a file:// Uri. */
    public Uri getUri() {
        return Uri.parse(uri);
    }

    File getFile() {
        return new File(getUri().getPath());
    }

    JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("id", downloadId);
        json.put("title", title);
        json.put("album", albumTitle);
        json.put("cover", coverUrl);
        json.put("uri", uri);
        json.put("done", done);
        return json;
    }

    static DownloadItem fromJson(JSONObject json) throws JSONException {
        // id and uri are required and throw JSONException when absent; a missing title, album or
        // cover reads as null, and a missing done reads as false, that is, still pending.
        return new DownloadItem(json.getLong("id"), json.optString("title", null), json.optString("album", null),
                json.optString("cover", null), json.getString("uri"), json.optBoolean("done"));
    }
}
