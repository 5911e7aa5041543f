/*
 * Click listener for the repeat control. A tap only becomes a ToggleRepeatEvent on the default
 * EventBus, and the repeat change itself happens in whatever subscribes to that event.
 */
package pk.valrivik.android.fragments;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import pk.valrivik.android.events.ToggleRepeatEvent;

/**
 * Each tap posts a new ToggleRepeatEvent through EventBus.getDefault().
 */
class RepeatClickListener implements View.OnClickListener {
   final PlaybackFragment fragment;

   RepeatClickListener(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      EventBus.getDefault().post(new ToggleRepeatEvent());
   }
}
