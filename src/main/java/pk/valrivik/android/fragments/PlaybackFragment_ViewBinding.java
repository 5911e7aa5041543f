/*
 * Connects PlaybackFragment's view fields to the inflated layout: the constructor looks up each id
 * in the source view, checks its type and stores it in the matching package-private field, and
 * unbind() sets all of them back to null. PlaybackFragment.onCreateView reaches the constructor
 * through ButterKnife.bind(this, rootView), which finds this class by name. The fields set here
 * must therefore match the view fields PlaybackFragment reads.
 */
package pk.valrivik.android.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;

import pk.valrivik.android.R;

public class PlaybackFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is null after unbind(), which is how a second unbind() is detected.
     */
    private PlaybackFragment target;

    public PlaybackFragment_ViewBinding(PlaybackFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, with the quoted field text in its
        // message, when the id is missing from source or the view is not of the given class. Every
        // id below must therefore exist in the playback_fragment layout with a matching view type.
        target.mRepeatBtn = Utils.findRequiredViewAsType(source, R.id.music_player_repeat_btn, "field 'mRepeatBtn'", ImageView.class);
        // muteBtn is bound to the mainMusicPlayerMuteBtn id, yet PlaybackFragment gives it
        // ShuffleClickListener and sets shuffle-mode icons on it.
        target.muteBtn = Utils.findRequiredViewAsType(source, R.id.mainMusicPlayerMuteBtn, "field 'muteBtn'", ImageView.class);
        target.blurredBackgroundImage = Utils.findRequiredViewAsType(source, R.id.blurred_background_image, "field 'blurredBackgroundImage'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.songTitle, "field 'mTitle'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.albumName, "field 'mSubtitle'", TextView.class);
        target.mSubtitleTop = Utils.findRequiredViewAsType(source, R.id.artistalbumMusicPlayerHeaderText, "field 'mSubtitleTop'", TextView.class);
        target.mAlbumArt = Utils.findRequiredViewAsType(source, R.id.musicPlayerSmallCircularImage, "field 'mAlbumArt'", ImageView.class);
        target.mAlbumArtTop = Utils.findRequiredViewAsType(source, R.id.musicPlayer_header_small_image, "field 'mAlbumArtTop'", ImageView.class);
        target.mPlayPause = Utils.findRequiredViewAsType(source, R.id.playpausebutton, "field 'mPlayPause'", ImageView.class);
        target.mSkipPrev = Utils.findRequiredViewAsType(source, R.id.previousButton, "field 'mSkipPrev'", ImageView.class);
        target.mSkipNext = Utils.findRequiredViewAsType(source, R.id.nextButton, "field 'mSkipNext'", ImageView.class);
        target.mSeekbar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'mSeekbar'", SeekBar.class);
        target.musicPlayerHeaderLeftContainer = Utils.findRequiredViewAsType(source, R.id.musicPlayerHeaderLeftContainerInner, "field 'musicPlayerHeaderLeftContainer'", RelativeLayout.class);
        target.mProgressBarBuffering = Utils.findRequiredViewAsType(source, R.id.mainMusicPlayerProgressBarThin, "field 'mProgressBarBuffering'", ProgressBar.class);
        target.mProgressBarTop = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBarTop'", ProgressBar.class);
        target.mPlayButtonTop = Utils.findRequiredViewAsType(source, R.id.playButtonTop, "field 'mPlayButtonTop'", ImageView.class);
        target.mStart = Utils.findRequiredViewAsType(source, R.id.currentTime, "field 'mStart'", TextView.class);
        target.mEnd = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'mEnd'", TextView.class);
        // Because the lookup is required, playbackToolbar is non-null after binding. The null
        // checks in PlaybackFragment's FloatValue handler only matter after unbind().
        target.playbackToolbar = Utils.findRequiredViewAsType(source, R.id.playback_toolbar, "field 'playbackToolbar'", ViewGroup.class);
        target.mediaHorizontalList = Utils.findRequiredViewAsType(source, R.id.playback_fragment_media_horizontal_image_list, "field 'mediaHorizontalList'", UltraViewPager.class);
    }

    @Override
    public void unbind() {
        PlaybackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind() fails at the check above rather than
        // nulling the fields twice.
        this.target = null;

        // After these assignments, PlaybackFragment methods that touch views, such as
        // updateMetadata, updatePlaybackState or updateProgress, must not be called with a live
        // activity or state, since they dereference these fields.
        target.mRepeatBtn = null;
        target.muteBtn = null;
        target.blurredBackgroundImage = null;
        target.mTitle = null;
        target.mSubtitle = null;
        target.mSubtitleTop = null;
        target.mAlbumArt = null;
        target.mAlbumArtTop = null;
        target.mPlayPause = null;
        target.mSkipPrev = null;
        target.mSkipNext = null;
        target.mSeekbar = null;
        target.musicPlayerHeaderLeftContainer = null;
        target.mProgressBarBuffering = null;
        target.mProgressBarTop = null;
        target.mPlayButtonTop = null;
        target.mStart = null;
        target.mEnd = null;
        target.playbackToolbar = null;
        target.mediaHorizontalList = null;
    }
}
