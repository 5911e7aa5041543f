package pk.valrivik.android.fragments;

import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

/**
 * Set on the next-track button: skips to the next track (c()) without reading the current
 * playback state.
 */
class SkipPreviousClickListener implements View.OnClickListener {
   final PlaybackFragment fragment;

   SkipPreviousClickListener(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      MediaControllerCompat.a(this.fragment.r()).f().c();
   }
}
