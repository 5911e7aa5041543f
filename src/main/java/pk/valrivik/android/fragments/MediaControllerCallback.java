/*
 * Relays media session changes from a MediaControllerCompat to PlaybackFragment. New metadata goes
 * to updateMetadata and a new playback state goes to updatePlaybackState.
 */
package pk.valrivik.android.fragments;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import pk.valrivik.android.utils.LogHelper;

/**
 * Both callbacks update the fragment first and then call mAdapter.notifyDataSetChanged() so the list shows the new
 * state.
 */
class MediaControllerCallback extends MediaControllerCompat.Callback {
   final PlaybackFragment fragment;

   MediaControllerCallback(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onMetadataChanged(MediaMetadataCompat metadata) {
      // Null metadata is ignored, so the fragment keeps showing the previous track and the list
      // isn't redrawn.
      if(metadata != null) {
         LogHelper.log(PlaybackFragment.TAG, "Received metadata state change to mediaId=", metadata.getDescription().getMediaId(), " song=", metadata.getDescription().getTitle());
         this.fragment.updateMetadata(metadata);
         this.fragment.mAdapter.notifyDataSetChanged();
      }

   }

   @Override
   public void onPlaybackStateChanged(PlaybackStateCompat state) {
      // getState() is logged as the raw integer constant, such as STATE_PLAYING.
      LogHelper.log(PlaybackFragment.TAG, "Received playback state change to state ", state.getState());
      this.fragment.updatePlaybackState(state);
      this.fragment.mAdapter.notifyDataSetChanged();

   }
}
