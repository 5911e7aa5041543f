// Stand-in for ExoPlayer's MappingTrackSelector (scrambled): keeps the tracks the player last mapped.
package d.b.b.b.k;

public abstract class i_2 {
    private a_2 currentMappedTrackInfo;

    /** getCurrentMappedTrackInfo: null until the player has mapped its source's tracks. */
    public a_2 c() {
        return currentMappedTrackInfo;
    }

    /** selectTracks: the player hands over its renderers and the source's track groups. */
    public final void onTracksMapped(a_2 mappedTrackInfo) {
        currentMappedTrackInfo = mappedTrackInfo;
    }

    /** MappedTrackInfo: renderer types, their track groups and how well each type is supported. */
    public static final class a_2 {
        private final int[] rendererTypes;
        private final d.b.b.b.i.P[] trackGroups;
        private final int[] typeSupport;

        public a_2(int[] rendererTypes, d.b.b.b.i.P[] trackGroups, int[] typeSupport) {
            this.rendererTypes = rendererTypes;
            this.trackGroups = trackGroups;
            this.typeSupport = typeSupport;
        }

        /** getRendererCount */
        public int a() {
            return rendererTypes.length;
        }

        /** getRendererType */
        public int b(int rendererIndex) {
            return rendererTypes[rendererIndex];
        }

        /** getTrackGroups */
        public d.b.b.b.i.P c(int rendererIndex) {
            return trackGroups[rendererIndex];
        }

        /** getTypeSupport: 0 no tracks, 1 unsupported tracks, 2 unsupported at this size/rate, 3 supported */
        public int d(int trackType) {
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
