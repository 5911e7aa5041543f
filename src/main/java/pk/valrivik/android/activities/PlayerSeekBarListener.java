/*
 * Seek-bar listener for FullScreenPlayerActivity. When a drag starts it stops the activity's
 * position updates. On release it sends the bar's progress to the media session as a seek target,
 * then starts updates again.
 */
package pk.valrivik.android.activities;

import android.support.v4.media.session.MediaControllerCompat;
import android.widget.SeekBar;

class PlayerSeekBarListener
        implements SeekBar.OnSeekBarChangeListener
{
  final FullScreenPlayerActivity activity;
  PlayerSeekBarListener(FullScreenPlayerActivity activity) { this.activity = activity; }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}

  @Override
  public void onStartTrackingTouch(SeekBar seekBar)
  {
    this.activity.stopPositionUpdates();
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar)
  {
    // With a null bar, neither the seek nor the restart runs, so position updates stay stopped.
    if (seekBar != null)
    {
      // The raw progress value is used as the seek position (milliseconds for
      // MediaControllerCompat.seekTo), so the bar's range has to be in the same units.
      MediaControllerCompat.getMediaController(this.activity).getTransportControls().seekTo(seekBar.getProgress());
      this.activity.startPositionUpdates();
    }
  }
}
