// Stand-in for ExoPlayer's ExoPlayerFactory (scrambled).
package d.b.b.b;

import android.content.Context;

public final class l_2 {
    private l_2() {
    }

    /** newSimpleInstance */
    public static N a(Context context, i_2 renderersFactory, d.b.b.b.k.e_2 trackSelector) {
        return new N(context, trackSelector);
    }
}
