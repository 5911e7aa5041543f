package pk.valrivik.android.videoplayer.activities;

import android.media.AudioManager;
import android.util.Log;

/**
 * Updates the activity's audio focus state when the focus changes.
 */
class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final BaseVideoPlayerActivity owner;

    AudioFocusListener(BaseVideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.d(VideoPlayerActivity.class.getName(), "onAudioFocusChange. focusChange=" + focusChange);
        // Maps focus changes onto audioFocusState: 2 means focused, 1 means it may duck, and 0
        // means no focus.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                owner.audioFocusState = 2;
                break;
            // Only a transient loss records whether to resume. A permanent loss leaves
            // resumeOnFocus as it was.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                owner.audioFocusState = 0;
                // When we gain focus again, if we were playing, we will resume
                owner.resumeOnFocus = owner.player != null && owner.player.getPlayWhenReady();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                owner.audioFocusState = 1;
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                owner.audioFocusState = 0;
                break;
            default:
                // ignore other focus changes
        }

        // With state 0, configurePlayerState pauses the player.
        if (owner.player != null) {
            owner.configurePlayerState();
        }
    }
}
