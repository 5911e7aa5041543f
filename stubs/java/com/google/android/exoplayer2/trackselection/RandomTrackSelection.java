// Stand-in for ExoPlayer's RandomTrackSelection; the app names only its Factory.
package com.google.android.exoplayer2.trackselection;

public final class RandomTrackSelection {
    private RandomTrackSelection() {
    }

    /**
     * Creates no track selections here.
     */
    public static final class Factory implements TrackSelection.Factory {
    }
}
