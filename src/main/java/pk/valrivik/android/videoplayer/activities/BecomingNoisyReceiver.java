/*
 * Receiver bound to a BaseVideoPlayerActivity that stops playback on the noisy-audio broadcast.
 */
package pk.valrivik.android.videoplayer.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Pauses the player when the audio output is about to become noisy, e.g. headphones unplugged.
 */
class BecomingNoisyReceiver extends BroadcastReceiver {

    final BaseVideoPlayerActivity owner;

    BecomingNoisyReceiver(BaseVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked, so any other broadcast delivered to this receiver is ignored.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            // A missing player, or one already paused, is left alone.
            if (owner.player != null && owner.player.getPlayWhenReady()) {
                owner.player.setPlayWhenReady(false);
            }
        }
    }
}
