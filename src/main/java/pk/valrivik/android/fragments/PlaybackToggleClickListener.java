/*
 * Toggles playback through the transport controls of the activity's media controller. It keeps the
 * fragment's progress updates in step with that, starting them on resume and stopping them on
 * pause. The state is read once per click and a single command is sent.
 */
package pk.valrivik.android.fragments;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import pk.valrivik.android.utils.LogHelper;

/**
 * Stopped or paused plays, playing or buffering pauses.
 */
class PlaybackToggleClickListener implements View.OnClickListener {
   final PlaybackFragment fragment;

   PlaybackToggleClickListener(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // Does nothing when getActivity() or the playback state is null.
      if(this.fragment.getActivity() != null) {
         PlaybackStateCompat stateCompat = MediaControllerCompat.getMediaController(this.fragment.getActivity()).getPlaybackState();
         if(stateCompat != null) {
            // The controls come from the same controller whose state was just read, so the command
            // goes to that session.
            MediaControllerCompat.TransportControls controls = MediaControllerCompat.getMediaController(this.fragment.getActivity()).getTransportControls();
            int state = stateCompat.getState();
            if(state == PlaybackStateCompat.STATE_STOPPED || state == PlaybackStateCompat.STATE_PAUSED) {
               controls.play();
               // Progress updates start as soon as play is requested, before the session reports
               // STATE_PLAYING.
               this.fragment.startProgressUpdate();
            } else if(state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING) {
               controls.pause();
               this.fragment.stopProgressUpdate();
            } else {
               LogHelper.log(PlaybackFragment.TAG, "onClick with state ", stateCompat.getState());
            }
         }
      }

   }
}
