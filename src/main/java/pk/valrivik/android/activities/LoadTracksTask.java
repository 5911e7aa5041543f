/*
 * Runs off the main thread to turn download records and loose files into Track objects, then hands
 * the list to a TrackListListener. Both passes share one id counter, so every track gets a
 * distinct negative id. Files already covered by a download record are skipped in the second pass.
 */
package pk.valrivik.android.activities;

import android.os.AsyncTask;
import android.os.Debug;
import android.os.Environment;
import android.util.Log;

import com.brinozo.android.mediadownloader.DownloadItem;
import com.brinozo.android.mediadownloader.MediaDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.fragments.TrackListListener;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.Track;

/**
 * Builds offline tracks from downloaded items and then from the other files in the download
 * folder (MediaDownloader's). The result is delivered on the main thread.
 */
class LoadTracksTask extends AsyncTask<List<DownloadItem>, Void, List<Track>> {
    final TrackListListener callback;
    LoadTracksTask(TrackListListener callback) {
        this.callback = callback;
    }
    @Override
    protected List<Track> doInBackground(List<DownloadItem>... lists) {
        // Blocks the background thread until a debugger attaches, but only when one is already
        // connected.
        if (Debug.isDebuggerConnected()) {
            Debug.waitForDebugger();
        }

        // Ids count down from -1 across both loops: with two download items, those items get "-1"
        // and "-2", and the first folder file gets "-3".
        int i = -1;
        List<Track> tracks = new ArrayList<>();

        // Only the first list passed to execute is read.
        for (DownloadItem item : lists[0]) {
            Track current = new Track();
            current.setId(String.valueOf(i));
            current.setTitle(item.getTitle());
            current.setDownloadable(false);
            current.setOffline(true);
            Album album = new Album();
            album.setCoverUrl(item.getCoverUrl());
            album.setId(-1);
            album.setTitle(item.getAlbumTitle());
            current.setAlbum(album);
            current.setAudioUrl(item.getUri().toString());
            tracks.add(current);
            i--;
        }

        // File.listFiles returns null when the folder is not a readable directory; the resulting
        // NullPointerException is caught, so the tracks already built from download items are
        // still returned.
        try {
            File path = MediaDownloader.getInstance().getFolder();
            Log.d("DownloadActivity", path.getPath().toString());
            File[] files = path.listFiles();
            Log.d("DownloadActivity", files.length + "");

            for (File file : files) {
                // The downloaded items' own files are already listed above.
                if (isItemFile(lists[0], file))
                    continue;
                Track current = new Track();
                current.setId(String.valueOf(i));
                current.setTitle(file.getName());
                current.setDownloadable(false);
                current.setOffline(true);
                Album album = new Album();
                album.setId(-1);
                // Loose folder files carry no album metadata, so each gets a fixed album title and
                // no cover URL.
                album.setTitle("music.example");
                current.setAlbum(album);
                current.setAudioUrl(file.getPath());
                tracks.add(current);
                i--;
            }
        } catch (NullPointerException ex) {
            Log.d("downloadActivity",ex.toString());
        }

        return tracks;
    }

    private static boolean isItemFile(List<DownloadItem> items, File file) {
        for (DownloadItem item : items) {
            // Matches when the file's path equals the path part of an item's URI; for example, a
            // file URI ending in /a.mp3 and a file at that same path means the file is skipped.
            if (file.getPath().equals(item.getUri().getPath()))
                return true;
        }
        return false;
    }

    @Override
    protected void onPostExecute(List<Track> tracks) {
        callback.onTracksLoaded(tracks);
    }
}
