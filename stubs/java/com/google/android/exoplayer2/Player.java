// Stand-in for ExoPlayer's Player interface.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Declares only listeners and play-when-ready; ExoPlayer's Player also declares seeking, position
 * and state getters, which this stub's SimpleExoPlayer adds on its own.
 */
public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    long TIME_UNSET = -9223372036854775807L;

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    boolean getPlayWhenReady();

    void setPlayWhenReady(boolean playWhenReady);

    /** Player.EventListener; every method has a default, as in ExoPlayer. */
    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onPositionDiscontinuity(int reason) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }

        default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }

        default void onSeekProcessed() {
        }

        default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }
    }
}
