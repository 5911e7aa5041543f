// Stand-in for ExoPlayer's Metadata; only the type is named by the app.
package com.google.android.exoplayer2.metadata;

/**
 * No entries, unlike ExoPlayer's.
 */
public final class Metadata {
}
