/*
 * Forwards QueueManager callbacks into the owning PlaybackService. Queue index changes go to its
 * playbackManager, metadata and queue contents go to its mediaSession, and a metadata failure
 * becomes an error state built from the no-metadata string. These package-private fields are read
 * when each callback runs, so callbacks must arrive only after onCreate has assigned them.
 */
package pk.valrivik.android.services;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

import pk.valrivik.android.R;
import pk.valrivik.android.playback.QueueManager;

class PlaybackServiceListener implements QueueManager.MetadataUpdateListener {
    final PlaybackService service;

    PlaybackServiceListener(PlaybackService playbackService) {
        service = playbackService;
    }

    @Override
    public void onCurrentQueueIndexUpdated(int queueIndex) {
        service.playbackManager.handleQueueIndexChange();
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata) {
        service.mediaSession.setMetadata(metadata);
    }

    @Override
    public void onMetadataRetrieveError() {
        service.playbackManager.updateState(service.getString(R.string.error_no_metadata), -1);
    }

    @Override
    public void onQueueUpdated(String title, List<MediaSessionCompat.QueueItem> newQueue) {
        service.mediaSession.setQueue(newQueue);
        service.mediaSession.setQueueTitle(title);
    }
}
