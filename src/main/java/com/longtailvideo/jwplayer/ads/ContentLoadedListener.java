/*
 * Resets the controller for each new playlist item. It ends any break, clears the request flags
 * and slot queue, stops the countdown, and releases the session. It then refills the session's
 * pending ads from the item's schedule or the configured one.
 */
package com.longtailvideo.jwplayer.ads;

import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.listeners.OnPlaylistItemListener;
import com.longtailvideo.jwplayer.media.ads.AdInstanceWrapper;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.List;

final class ContentLoadedListener implements OnPlaylistItemListener {
    final AdController controller;

    ContentLoadedListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPlaylistItem(PlaylistItemEvent event) {
        this.controller.eventSink.sendAdBreakEnd(AdStateReporter.buildPayload(null, null));
        // Clearing both flags lets requestAd submit a fresh request for the new item.
        this.controller.adRequestSent = false;
        this.controller.requesting = false;
        this.controller.countdown.stop();
        AdSession session = this.controller.session;
        session.release();
        PlaylistItem item = event.getPlaylistItem();
        session.pendingAds.clear();
        // The item's own schedule wins; otherwise fall back to the configured one
        List<AdInstanceWrapper> schedule = item.getAdSchedule();
        // A non-null but empty item schedule still wins and leaves no pending ads.
        if (schedule != null) {
            session.pendingAds.addAll(schedule);
        } else {
            List<AdInstanceWrapper> defaultSchedule = session.adRequest.getSchedule();
            if (defaultSchedule != null) {
                session.pendingAds.addAll(defaultSchedule);
            }
        }

        // The next tick with a context rebuilds the queue and resends cue points.
        this.controller.slotQueue = null;
    }
}
