// Stand-in for ExoPlayer's FilteringManifestParser (scrambled): a manifest parser limited to some streams.
package d.b.b.b.h;

import java.util.List;

public final class t {
    final Object parser;
    final List<A> streamKeys;

    public t(Object parser, List<A> streamKeys) {
        this.parser = parser;
        this.streamKeys = streamKeys;
    }
}
