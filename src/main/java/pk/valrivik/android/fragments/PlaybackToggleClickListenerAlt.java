package pk.valrivik.android.fragments;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.View;

import pk.valrivik.android.utils.Logger2;

/**
 * Same behaviour as PlaybackToggleClickListener, written with the named PlaybackStateCompat
 * constants instead of raw numbers.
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
        if(this.fragment.r() == null) return;

        PlaybackStateCompat stateCompat = MediaControllerCompat.a(this.fragment.r()).c();

        if(stateCompat == null) return;

        MediaControllerCompat.h_2 controls = MediaControllerCompat.a(this.fragment.r()).f();
        int state = stateCompat.g();

        // Stopped or paused resumes through controls.b() and restarts progress updates.
        if(state == PlaybackStateCompat.STATE_PAUSED || state == PlaybackStateCompat.STATE_STOPPED )
        {
            controls.b();
            this.fragment.startProgressUpdate();
        }
        else if(state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING)
        {
            controls.a();
            this.fragment.stopProgressUpdate();
        }
        else
        {
            Logger2.log(PlaybackFragment.TAG, "onClick with state ", Integer.valueOf(stateCompat.g()));
        }
    }
}
