package pk.valrivik.android.fragments;

import android.view.View;

import org.greenrobot.eventbus.e_2;

import pk.valrivik.android.events.ToggleRepeatEvent;

/**
 * Each tap posts a new ToggleRepeatEvent through e_2.a().
 */
class FirstEventClickListener implements View.OnClickListener {
   final PlaybackFragment fragment;

   FirstEventClickListener(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      e_2.a().a(new ToggleRepeatEvent());
   }
}
