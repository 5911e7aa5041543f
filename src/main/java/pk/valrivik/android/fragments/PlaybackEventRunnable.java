/*
 * Stores a PlaybackFragment but never reads it. Running it has no effect beyond the post, so
 * whoever schedules it decides how often progress is requested and who answers.
 */
package pk.valrivik.android.fragments;

import org.greenrobot.eventbus.EventBus;

import pk.valrivik.android.events.ProgressRequestEvent;

/**
 * Each run posts a new ProgressRequestEvent through EventBus.getDefault().
 */
class PlaybackEventRunnable implements Runnable {
   final PlaybackFragment fragment;

   PlaybackEventRunnable(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      EventBus.getDefault().post(new ProgressRequestEvent());
   }
}
