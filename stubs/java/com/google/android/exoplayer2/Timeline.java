// Stand-in for ExoPlayer's Timeline; only the type is named by the app.
package com.google.android.exoplayer2;

/**
 * No windows or periods, unlike ExoPlayer's.
 */
public abstract class Timeline {
}
