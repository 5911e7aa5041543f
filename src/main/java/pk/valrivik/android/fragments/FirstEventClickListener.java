package pk.valrivik.android.fragments;

import android.view.View;

import org.greenrobot.eventbus.e_2;

import pk.valrivik.android.i.ModelE;

/**
 * Each tap posts a new ModelE through e_2.a().
 */
class FirstEventClickListener implements View.OnClickListener {
   final PlaybackFragment fragment;

   FirstEventClickListener(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      e_2.a().a(new ModelE());
   }
}
