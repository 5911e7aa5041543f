// Stand-in for ExoPlayer's FilteringManifestParser: a manifest parser limited to some streams.
package com.google.android.exoplayer2.offline;

import java.util.List;

/**
 * No parse method; ExoPlayer's parses and filters.
 */
public final class FilteringManifestParser {
    final Object parser;
    final List<StreamKey> streamKeys;

    public FilteringManifestParser(Object parser, List<StreamKey> streamKeys) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }
}
