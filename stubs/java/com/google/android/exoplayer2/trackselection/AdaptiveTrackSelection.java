// Stand-in for ExoPlayer's AdaptiveTrackSelection; the app names only its Factory.
package com.google.android.exoplayer2.trackselection;

public final class AdaptiveTrackSelection {
    private AdaptiveTrackSelection() {
    }

    /**
     * Creates no track selections here.
     */
    public static final class Factory implements TrackSelection.Factory {
    }
}
