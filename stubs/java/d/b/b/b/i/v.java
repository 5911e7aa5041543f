// Stand-in for ExoPlayer's ConcatenatingMediaSource (scrambled): its duration is the sum of its parts when all are known.
package d.b.b.b.i;

import android.content.Context;

public final class v implements E {
    private final E[] sources;

    public v(E... sources) {
        this.sources = sources;
    }

    @Override
    public long probeDurationMs(Context context) {
        long total = 0;
        for (E source : sources) {
            long part = source.probeDurationMs(context);
            if (part == d.b.b.b.D.TIME_UNSET) {
                return part;
            }
            total += part;
        }
        return total;
    }
}
