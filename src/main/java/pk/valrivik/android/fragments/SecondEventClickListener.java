package pk.valrivik.android.fragments;

import android.view.View;

import org.greenrobot.eventbus.e_2;

import pk.valrivik.android.events.ToggleShuffleEvent;

/**
 * Each tap posts a new ToggleShuffleEvent through e_2.a().
 */
class SecondEventClickListener implements View.OnClickListener {
   final PlaybackFragment fragment;

   SecondEventClickListener(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      e_2.a().a(new ToggleShuffleEvent());
   }
}
