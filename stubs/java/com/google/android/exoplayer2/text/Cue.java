// Stand-in for ExoPlayer's text Cue; only the type is named by the app.
package com.google.android.exoplayer2.text;

/**
 * Empty here, with no text or layout.
 */
public class Cue {
}
