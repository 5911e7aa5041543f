/*
 * Click listener for the shuffle control. A tap only becomes a ToggleShuffleEvent on the default
 * EventBus, and the shuffle change itself happens in whatever subscribes to that event.
 */
package pk.valrivik.android.fragments;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import pk.valrivik.android.events.ToggleShuffleEvent;

/**
 * Each tap posts a new ToggleShuffleEvent through EventBus.getDefault().
 */
class ShuffleClickListener implements View.OnClickListener {
   final PlaybackFragment fragment;

   ShuffleClickListener(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      EventBus.getDefault().post(new ToggleShuffleEvent());
   }
}
