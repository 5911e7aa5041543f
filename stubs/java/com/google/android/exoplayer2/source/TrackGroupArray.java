// Stand-in for ExoPlayer's TrackGroupArray.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public final int length;

    /**
     * Takes only a count, while ExoPlayer's builds it from TrackGroups.
     */
    public TrackGroupArray(int length) {
        this.length = length;
    }
}
