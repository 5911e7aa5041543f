// Stand-in for appcompat's SearchView, over android.widget.SearchView (OnQueryTextListener is the framework's).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Subclasses the framework SearchView, unlike appcompat's, which extends LinearLayoutCompat.
 */
public class SearchView extends android.widget.SearchView {

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
