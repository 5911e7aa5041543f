/*
 * Forwards the children loaded for a media browser subscription to
 * PlaybackFragment.onChildrenLoaded. Errors go only to the base class handler, so the fragment
 * isn't told about them.
 */
package pk.valrivik.android.fragments;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

class MediaSubscriptionCallback extends MediaBrowserCompat.SubscriptionCallback {
   final PlaybackFragment fragment;

   MediaSubscriptionCallback(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
      this.fragment.onChildrenLoaded(parentId, children);
   }

   @Override
   public void onError(String parentId) {
      super.onError(parentId);
   }
}
