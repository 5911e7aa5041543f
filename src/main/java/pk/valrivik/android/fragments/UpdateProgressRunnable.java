package pk.valrivik.android.fragments;

class UpdateProgressRunnable implements Runnable {
   final PlaybackFragment fragment;

   UpdateProgressRunnable(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      // Reposts progressUpdateRunnable onto handler, so the update runs on that handler's thread
      // and not the caller's.
      this.fragment.handler.post(this.fragment.progressUpdateRunnable);
   }
}
