/*
 * Keeps a singleton list of download records in step with Android's DownloadManager and persists
 * it as a JSON array in private preferences. download checks the target file, enqueues a request
 * and saves a pending record. The completion broadcast, or a later getDownloaded call, settles
 * each pending record by querying the manager and either marks it done or drops it. delete removes
 * matching records, their manager entries and the file. items and downloadListeners are read and
 * changed under the instance lock, while listener callbacks and bus posts run after the lock is
 * released.
 */
package com.brinozo.android.mediadownloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Saves tracks through the framework's DownloadManager to Music/Valrivik/<title>.mp3 and keeps a
 * record of each one (title, album, cover, file) in preferences. This class alone decides the
 * download folder; getFolder() gives it to whoever lists the files.
 */
public class MediaDownloader {
    private static final String TAG = "MediaDownloader";
    private static final String FOLDER_NAME = "Valrivik";
    private static final String PREFS = "media_downloader";
    private static final String KEY_ITEMS = "items";

    private static MediaDownloader instance;

    /**
     * The application context set by init; it is null until then, which getDownloaded rejects.
     */
    private Context context;
    private SharedPreferences prefs;
    /**
     * Every record, pending or done; saved to preferences after each change.
     */
    private final List<DownloadItem> items = new ArrayList<>();
    /** The listener handed to download, told once its download has finished. */
    private final Map<Long, DownloadEvents.Listener> downloadListeners = new HashMap<>();

    private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 when the id extra is missing.
            onDownloadComplete(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
        }
    };

    public static synchronized MediaDownloader getInstance() {
        if (instance == null) {
            instance = new MediaDownloader();
        }
        return instance;
    }

    /**
     * Loads the records and listens for finished downloads. Only the first call for an
     * application does anything; download and delete call it themselves.
     */
    public synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        // Identity check on the application context: repeat calls from any activity of the same
        // app return here, so the records are loaded and the receiver registered only once.
        if (this.context == app) {
            return;
        }
        this.context = app;
        // Listeners from an earlier context are forgotten without being called; the map lives only
        // in memory.
        downloadListeners.clear();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        items.clear();
        // On a parse error the records read before it stay loaded and the rest drop out of memory;
        // preferences keep the old text until the next save overwrites it.
        try {
            JSONArray array = new JSONArray(prefs.getString(KEY_ITEMS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                items.add(DownloadItem.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Log.w(TAG, "Unreadable download records", e);
        }
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Sent by the download manager's process.
            this.context.registerReceiver(completeReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            this.context.registerReceiver(completeReceiver, filter);
        }
    }

    /** The one folder downloads are saved to. */
    public File getFolder() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), FOLDER_NAME);
    }

    /** The file a track of this title is saved to. */
    public File getFile(String title) {
        return new File(getFolder(), title + ".mp3");
    }

    /**
     * Queues the audio to getFile(title). Nothing is queued (and -1 returned) when that file
     * already exists, when the same file is still being downloaded, when the title would put the
     * file outside the folder, or when the download manager refuses the destination.
     *
     * @param listener told once the download has finished; may be null
     * @return the download manager's id, or -1
     */
    public long download(Context context, String title, String albumTitle, Uri cover, Uri audio,
                         DownloadEvents.Listener listener) {
        init(context);
        File file = getFile(title);
        // A null title would give the file null.mp3, hence the explicit check. For the folder
        // check, the title ../x resolves to Music/x.mp3, which is outside Music/Valrivik/, so -1
        // is returned.
        if (title == null || !isInsideFolder(getFolder(), file)) {
            Log.w(TAG, "Refused download title " + title);
            return -1;
        }
        synchronized (this) {
            // An existing file blocks the download even when no record points to it.
            if (file.exists()) {
                return -1;
            }
            DownloadItem known = findByFile(file);
            // A record whose download is still pending blocks a second request for the same file.
            if (known != null) {
                if (!known.done) {
                    return -1;
                }
                // Its file is gone, so the old record goes too.
                items.remove(known);
            }
            DownloadManager manager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
            long id;
            try {
                DownloadManager.Request request = new DownloadManager.Request(audio);
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setTitle(title);
                request.setDescription(albumTitle);
                request.allowScanningByMediaScanner();
                // The folder is created first; setDestinationInExternalPublicDir throws
                // IllegalStateException when it cannot be, which is caught below.
                getFolder().mkdirs();
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, FOLDER_NAME + "/" + file.getName());
                id = manager.enqueue(request);
            } catch (IllegalStateException e) {
                Log.w(TAG, "Cannot download to " + file, e);
                return -1;
            }
            items.add(new DownloadItem(id, title, albumTitle, cover == null ? null : cover.toString(),
                    Uri.fromFile(file).toString(), false));
            save();
            // Added while the lock is still held, so onDownloadComplete, which takes the same
            // lock, cannot settle this id before its listener is in the map.
            if (listener != null) {
                downloadListeners.put(id, listener);
            }
            return id;
        }
    }

    /**
     * Deletes a saved track: its record (matched by file, or by title when the Uri is no file),
     * its download manager entry and the file itself. A file in the folder with no record is
     * deleted too.
     *
     * @param listener told once the track is deleted; may be null
     * @return true when the file is gone
     */
    public boolean delete(Context context, String title, Uri uri, DownloadEvents.Listener listener) {
        init(context);
        // Null for content or other non-file Uris, which switches the matching below from file to
        // title.
        File file = toFile(uri);
        DownloadManager manager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        synchronized (this) {
            for (Iterator<DownloadItem> it = items.iterator(); it.hasNext(); ) {
                DownloadItem item = it.next();
                // Every matching record is removed, not only the first, and its pending listener
                // is dropped without being called.
                if (file != null ? file.equals(item.getFile()) : title != null && title.equals(item.getTitle())) {
                    manager.remove(item.downloadId);
                    downloadListeners.remove(item.downloadId);
                    it.remove();
                }
            }
            save();
        }
        boolean gone;
        if (file != null) {
            // A file that no longer exists counts as gone.
            gone = !file.exists() || file.delete();
        } else {
            // Non-file Uris go through the content resolver; success means at least one row was
            // deleted.
            gone = uri != null && this.context.getContentResolver().delete(uri, null, null) > 0;
        }
        // Both notifications happen whether or not the deletion succeeded; the listener runs on
        // the calling thread and the bus delivers on the main thread.
        if (listener != null) {
            listener.onDownloadsChanged();
        }
        DownloadEventBus.getInstance().postDownloadsChanged();
        return gone;
    }

    /**
     * The finished downloads. A record still pending is first checked with the download manager,
     * in case it finished while no receiver was listening.
     */
    synchronized List<DownloadItem> getDownloaded() {
        if (context == null) {
            throw new IllegalStateException("MediaDownloader has no context: call MediaDownloader.getInstance().init(context) first");
        }
        List<DownloadItem> done = new ArrayList<>();
        // Iterates a copy because settle may remove the item from items.
        for (DownloadItem item : new ArrayList<>(items)) {
            if (!item.done) {
                settle(item);
            }
            if (item.done) {
                done.add(item);
            }
        }
        return done;
    }

    void onDownloadComplete(long id) {
        DownloadEvents.Listener listener;
        synchronized (this) {
            DownloadItem item = null;
            // There is no break, so with duplicate ids the last record wins.
            for (DownloadItem i : items) {
                if (i.downloadId == id) {
                    item = i;
                }
            }
            // Unknown ids and downloads that are still running or that failed end here without
            // notifying anyone.
            if (item == null || !settle(item)) {
                return;
            }
            // Removed so that each listener is told at most once.
            listener = downloadListeners.remove(id);
        }
        // Called after the lock is released, so the listener may call back into this class.
        if (listener != null) {
            listener.onDownloadsChanged();
        }
        DownloadEventBus.getInstance().postDownloadsChanged();
    }

    /**
     * Marks the record done when its download succeeded, drops it when the download failed or is
     * no longer known. Returns true when it became done.
     */
    private boolean settle(DownloadItem item) {
        int status = queryStatus(item.downloadId);
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            item.done = true;
            save();
            return true;
        }
        // Failed downloads and ids the manager no longer knows lose their record and listener;
        // pending, running or paused downloads are left as they are.
        if (status == DownloadManager.STATUS_FAILED || status == -1) {
            items.remove(item);
            downloadListeners.remove(item.downloadId);
            save();
        }
        return false;
    }

    /** The download manager's status for the id, or -1 when it has no such download. */
    private int queryStatus(long id) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // try-with-resources closes the cursor; a null cursor is skipped and falls through to -1.
        try (Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id))) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
            }
        }
        return -1;
    }

    private DownloadItem findByFile(File file) {
        for (DownloadItem item : items) {
            if (file.equals(item.getFile())) {
                return item;
            }
        }
        return null;
    }

    private void save() {
        JSONArray array = new JSONArray();
        try {
            for (DownloadItem item : items) {
                array.put(item.toJson());
            }
        } catch (JSONException e) {
            Log.w(TAG, "Cannot write download records", e);
            // On a JSON error nothing is written, so preferences keep the previous records.
            return;
        }
        // apply writes asynchronously; the in-memory items remain what this process reads.
        prefs.edit().putString(KEY_ITEMS, array.toString()).apply();
    }

    /** A file:// Uri or a bare path gives its file; any other Uri gives null. */
    private static File toFile(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        if (uri.getScheme() == null || ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        return null;
    }

    /**
     * Canonical paths resolve ".." and symlinks; the trailing separator keeps a sibling such as
     * "Valrivik2" out.
     */
    private static boolean isInsideFolder(File base, File file) {
        try {
            // The folder itself does not count as inside it, and an IOException while resolving
            // either path refuses the file.
            return file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
