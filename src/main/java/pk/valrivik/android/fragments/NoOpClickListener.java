/*
 * Click listener that ignores every click; it keeps a PlaybackFragment reference but never reads
 * it.
 */
package pk.valrivik.android.fragments;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
   final PlaybackFragment fragment;

   NoOpClickListener(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
   }
}
