// Stand-in for ExoPlayer's DefaultRenderersFactory (scrambled); the stand-in player renders nothing, so it only keeps its settings.
package d.b.b.b;

import android.content.Context;

public class i_2 {
    final Context context;
    final int extensionRendererMode;

    public i_2(Context context, int extensionRendererMode) {
        this.context = context;
        this.extensionRendererMode = extensionRendererMode;
    }
}
