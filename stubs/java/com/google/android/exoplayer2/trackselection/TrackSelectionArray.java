// Stand-in for ExoPlayer's TrackSelectionArray; only the type is named by the app.
package com.google.android.exoplayer2.trackselection;

/**
 * Holds no selections here.
 */
public final class TrackSelectionArray {
}
