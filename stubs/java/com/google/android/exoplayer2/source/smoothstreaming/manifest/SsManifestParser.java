// Stand-in for ExoPlayer's SsManifestParser; the stand-in player parses no manifests.
package com.google.android.exoplayer2.source.smoothstreaming.manifest;

/**
 * Empty here; ExoPlayer's parser reads SmoothStreaming manifests.
 */
public class SsManifestParser {
}
