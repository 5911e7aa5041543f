/*
 * Handles taps on the two play/pause buttons by reading the playback state from the activity's
 * media controller and calling the fragment's play or pause.
 */
package pk.valrivik.android.fragments;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import pk.valrivik.android.R;
import pk.valrivik.android.utils.LogHelper;

class PlayPauseClickListener implements View.OnClickListener {
   final PlaybackFragment fragment;

   PlayPauseClickListener(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // Stays STATE_NONE when the controller reports no playback state.
      int state = PlaybackStateCompat.STATE_NONE;
      // Requires a controller already registered on the fragment's activity, since
      // getPlaybackState() is called on the returned controller directly.
      PlaybackStateCompat stateCompat = MediaControllerCompat.getMediaController(this.fragment.getActivity()).getPlaybackState();
      if(stateCompat != null) {
         state = stateCompat.getState();
      }

      LogHelper.log(PlaybackFragment.TAG, "Button pressed, in state " + state);
      int id = view.getId();
      // Only the playButtonTop and playpausebutton ids act; any other view is logged and ignored.
      if(id == R.id.playButtonTop || id == R.id.playpausebutton) {
         LogHelper.log(PlaybackFragment.TAG, "Play button pressed, in state " + state);
         // Paused, stopped or no state (including a null state, which stays STATE_NONE) starts
         // playback; playing, buffering or connecting pauses. Any other state, for example
         // STATE_ERROR, matches neither branch and does nothing.
         if(state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_STOPPED || state == PlaybackStateCompat.STATE_NONE) {
            this.fragment.play();
         } else if(state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING || state == PlaybackStateCompat.STATE_CONNECTING) {
            this.fragment.pause();
         }
      }

   }
}
