/*
 * Toggles play and pause on a click, using early returns. It stops when there is no activity or no
 * playback state. Otherwise it sends play or pause through the activity controller's transport
 * controls and starts or stops the fragment's progress updates to match.
 */
package pk.valrivik.android.fragments;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import pk.valrivik.android.utils.LogHelper;

/**
 * Same behaviour as PlaybackToggleClickListener.
 */
class PlaybackToggleClickListenerAlt implements View.OnClickListener
{
    final PlaybackFragment fragment;

    PlaybackToggleClickListenerAlt(PlaybackFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        // Without an attached activity there is no controller to ask, so the click is dropped.
        if(this.fragment.getActivity() == null) return;

        PlaybackStateCompat stateCompat = MediaControllerCompat.getMediaController(this.fragment.getActivity()).getPlaybackState();

        // A null state means the session hasn't reported any playback state yet, so no command is
        // sent.
        if(stateCompat == null) return;

        MediaControllerCompat.TransportControls controls = MediaControllerCompat.getMediaController(this.fragment.getActivity()).getTransportControls();
        int state = stateCompat.getState();

        // Stopped or paused resumes through controls.play() and restarts progress updates.
        if(state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_STOPPED )
        {
            controls.play();
            this.fragment.startProgressUpdate();
        }
        else if(state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING)
        {
            // Playing or buffering pauses, and the fragment's progress updates stop so they don't
            // keep running while paused.
            controls.pause();
            this.fragment.stopProgressUpdate();
        }
        else
        {
            // Any other state, such as STATE_NONE, STATE_CONNECTING or STATE_ERROR, is only
            // logged.
            LogHelper.log(PlaybackFragment.TAG, "onClick with state ", stateCompat.getState());
        }
    }
}
