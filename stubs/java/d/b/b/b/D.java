// Stand-in for ExoPlayer's Player interface (scrambled member names as the app calls them).
package d.b.b.b;

public interface D {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    /** C.TIME_UNSET */
    long TIME_UNSET = -9223372036854775807L;

    /** addListener */
    void b(c_2 listener);

    void removeListener(c_2 listener);

    /** getPlayWhenReady */
    boolean o();

    /** setPlayWhenReady */
    void a(boolean playWhenReady);

    /** Player.EventListener; every method has a default, as in ExoPlayer. */
    interface c_2 {
        /** onPlayerStateChanged */
        default void a(boolean playWhenReady, int playbackState) {
        }

        /** onPositionDiscontinuity */
        default void a(int reason) {
        }

        /** onPlayerError */
        default void a(j_2 error) {
        }

        /** onTracksChanged */
        default void a(d.b.b.b.i.P trackGroups, d.b.b.b.k.m_2 trackSelections) {
        }

        /** onPlaybackParametersChanged */
        default void a(B playbackParameters) {
            E.a(this, playbackParameters);
        }

        /** onShuffleModeEnabledChanged */
        default void b(boolean shuffleModeEnabled) {
            E.b(this, shuffleModeEnabled);
        }

        /** onSeekProcessed */
        default void i() {
            E.a(this);
        }

        /** onTimelineChanged */
        default void a(P timeline, Object manifest, int reason) {
            E.a(this, timeline, manifest, reason);
        }

        /** onRepeatModeChanged */
        default void e(int repeatMode) {
            E.b(this, repeatMode);
        }

        /** onLoadingChanged */
        default void a(boolean isLoading) {
            E.a(this, isLoading);
        }
    }
}
