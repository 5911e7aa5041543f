// Stand-in for androidx.fragment's Fragment, over android.app.Fragment: the app overrides the framework's callbacks.
package androidx.fragment.app;

import android.view.View;

public class Fragment extends android.app.Fragment {

    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }
}
