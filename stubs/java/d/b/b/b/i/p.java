// Stand-in for ExoPlayer's BehindLiveWindowException (scrambled).
package d.b.b.b.i;

import java.io.IOException;

public final class p extends IOException {
}
