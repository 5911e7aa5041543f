// Stand-in for androidx.mediarouter's MediaRouteButton (scrambled): a plain ImageButton, no routes are offered.
package androidx.mediarouter.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class a_2 extends ImageButton {
    public a_2(Context context) {
        super(context);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
