// Stand-in for ExoPlayer's TrackSelection; the app names only its Factory.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    /**
     * Declares no createTrackSelection here, unlike ExoPlayer's.
     */
    interface Factory {
    }
}
