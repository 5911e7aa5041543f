// Stand-in for ExoPlayer's DashManifestParser; the stand-in player parses no manifests.
package com.google.android.exoplayer2.source.dash.manifest;

/**
 * Empty here; ExoPlayer's parser reads DASH manifests.
 */
public class DashManifestParser {
}
