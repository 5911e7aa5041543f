/*
 * Click listener that keeps the PlaybackFragment whose activity's MediaControllerCompat receives
 * skipToNext. The fragment must be attached to an activity with a media controller set when the
 * button is tapped.
 */
package pk.valrivik.android.fragments;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

/**
 * Set on the next-track button: skips to the next track without reading the current
 * playback state.
 */
class SkipToNextClickListener implements View.OnClickListener {
   final PlaybackFragment fragment;

   SkipToNextClickListener(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      MediaControllerCompat.getMediaController(this.fragment.getActivity()).getTransportControls().skipToNext();
   }
}
