/*
 * Receives the children of the media browser node that playTrack subscribes to, and posts them
 * with the parent id on the default EventBus as a MediaChildrenEvent. Errors go only to the base
 * callback.
 */
package pk.valrivik.android.fragments;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pk.valrivik.android.MediaChildrenEvent;

class MediaBrowserCallback extends MediaBrowserCompat.SubscriptionCallback {
    final BaseFragment host;

    MediaBrowserCallback(BaseFragment fragment) {
        host = fragment;
    }

    @Override
    public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
        EventBus.getDefault().post(new MediaChildrenEvent(parentId, children));
    }

    @Override
    public void onError(String parentId) {
        super.onError(parentId);
        /* something went wrong. */
    }
}
