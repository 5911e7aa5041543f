// Stand-in for ExoPlayer's MediaSource (scrambled).
package d.b.b.b.i;

import android.content.Context;

public interface E {
    /** Duration in ms as the source can tell it without playing, else TIME_UNSET (called off the main thread). */
    default long probeDurationMs(Context context) {
        return d.b.b.b.D.TIME_UNSET;
    }
}
