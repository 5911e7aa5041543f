// Stand-in for ExoPlayer's HlsPlaylistTracker (scrambled); the app names only its exception.
package d.b.b.b.i.d.b;

import java.io.IOException;

public interface i_2 {
    /** PlaylistStuckException */
    final class d_2 extends IOException {
        public d_2(String url) {
            super(url);
        }
    }
}
