// Stand-in for ExoPlayer's DefaultHlsPlaylistParserFactory (scrambled).
package d.b.b.b.i.d.b;

import java.util.List;

public final class b_2 {
    final List<d.b.b.b.h.A> streamKeys;

    public b_2(List<d.b.b.b.h.A> streamKeys) {
        this.streamKeys = streamKeys;
    }
}
