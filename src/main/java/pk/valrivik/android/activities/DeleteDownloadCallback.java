/*
 * Confirm-dialog listener for deleting one downloaded track. On yes it asks MediaDownloader to
 * delete the file, which is identified by the track's title and audio URI, and then drops the row
 * at the captured position from the activity's adapter.
 */
package pk.valrivik.android.activities;

import android.net.Uri;

import com.brinozo.android.mediadownloader.MediaDownloader;

import pk.valrivik.android.g.ConfirmDialog;
import pk.valrivik.android.rest_api_client.models.Track;

/**
 * position is captured when the dialog is built and must still index the same row when onYes runs.
 */
class DeleteDownloadCallback implements ConfirmDialog.ConfirmListener {
    final DownloadsActivity activity;
    final Track track;
    final int position;

    DeleteDownloadCallback(DownloadsActivity downloadsActivity, Track track, int position) {
        this.activity = downloadsActivity;
        this.track = track;
        this.position = position;
    }

    @Override
    public void onYes() {
        try {
            // Any exception raised from here on, including from parsing the URL, lands in the
            // catch block below.
            Uri uri = Uri.parse(track.getAudioUrl());
            MediaDownloader downloader = MediaDownloader.getInstance();
            downloader.delete(activity, track.getTitle(), uri, null);
            // The row is removed and the adapter refreshed whether or not the delete throws, so
            // the list never keeps an entry after a confirm.
            activity.adapter.removeItem(position);
            activity.adapter.notifyDataSetChanged();


        } catch (Exception e) {
            activity.adapter.removeItem(position);
            activity.adapter.notifyDataSetChanged();

            // The failure is only printed; the user gets no message.
            e.printStackTrace();
        }
    }

    /**
     * Declining leaves the list unchanged.
     */
    @Override
    public void onNo() {

    }
}
