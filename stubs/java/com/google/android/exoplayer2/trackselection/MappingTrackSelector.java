// Stand-in for ExoPlayer's MappingTrackSelector: keeps the tracks the player last mapped.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.source.TrackGroupArray;

public abstract class MappingTrackSelector {
    private MappedTrackInfo currentMappedTrackInfo;

    /** getCurrentMappedTrackInfo: null until the player has mapped its source's tracks. */
    public MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    /** selectTracks: the player hands over its renderers and the source's track groups. */
    public final void onTracksMapped(MappedTrackInfo mappedTrackInfo) {
        currentMappedTrackInfo = mappedTrackInfo;
    }

    /** MappedTrackInfo: renderer types, their track groups and how well each type is supported. */
    public static final class MappedTrackInfo {
        private final int[] rendererTypes;
        private final TrackGroupArray[] trackGroups;
        private final int[] typeSupport;

        /**
         * Takes the arrays as given and keeps them uncopied; ExoPlayer computes them from renderer
         * capabilities and does not expose this constructor.
         */
        public MappedTrackInfo(int[] rendererTypes, TrackGroupArray[] trackGroups, int[] typeSupport) {
            this.rendererTypes = rendererTypes;
            this.trackGroups = trackGroups;
            this.typeSupport = typeSupport;
        }

        public int getRendererCount() {
            return rendererTypes.length;
        }

        public int getRendererType(int rendererIndex) {
            return rendererTypes[rendererIndex];
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }

        /** getTypeSupport: 0 no tracks, 1 unsupported tracks, 2 unsupported at this size/rate, 3 supported */
        public int getTypeSupport(int trackType) {
            int support = 0;
            for (int i = 0; i < rendererTypes.length; i++) {
                if (rendererTypes[i] == trackType) {
                    support = Math.max(support, typeSupport[i]);
                }
            }
            return support;
        }
    }
}
