package pk.valrivik.android.fragments;

import org.greenrobot.eventbus.e_2;

import pk.valrivik.android.events.ProgressRequestEvent;

/**
 * Each run posts a new ProgressRequestEvent through e_2.a().
 */
class PlaybackEventRunnable implements Runnable {
   final PlaybackFragment fragment;

   PlaybackEventRunnable(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      e_2.a().a(new ProgressRequestEvent());
   }
}
