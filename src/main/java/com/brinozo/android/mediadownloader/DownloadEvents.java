/*
 * Non-instantiable holder for the downloader's listener interface, which is called when the set of
 * finished downloads changes.
 */
package com.brinozo.android.mediadownloader;

/**
 * Events of the media downloader.
 */
public final class DownloadEvents {

    private DownloadEvents() {
    }

    /**
     * Told on the main thread when the set of finished downloads changes: a download finished or
     * one was deleted.
     */
    public interface Listener {
        void onDownloadsChanged();
    }
}
