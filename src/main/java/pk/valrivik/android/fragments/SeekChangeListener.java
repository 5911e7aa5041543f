/*
 * Links a SeekBar to playback, with the bar's progress in milliseconds. While the bar moves, the
 * fragment's mStart label shows the elapsed time, and while the user drags, progress updates are
 * paused. On release the session seeks to the bar's position and updates resume.
 */
package pk.valrivik.android.fragments;

import android.support.v4.media.session.MediaControllerCompat;
import android.text.format.DateUtils;
import android.widget.SeekBar;

class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {
   final PlaybackFragment fragment;

   SeekChangeListener(PlaybackFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // formatElapsedTime takes seconds, so milliseconds are divided by 1000; for example, 125000
      // becomes 125, shown as "2:05". fromUser isn't checked, so changes made in code update the
      // label too.
      this.fragment.mStart.setText(DateUtils.formatElapsedTime(progress / 1000));
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
      this.fragment.stopProgressUpdate();
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      MediaControllerCompat.getMediaController(this.fragment.getActivity()).getTransportControls().seekTo(seekBar.getProgress());
      this.fragment.startProgressUpdate();
   }
}
