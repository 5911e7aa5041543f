// Stand-in for androidx.fragment's FragmentManager, wrapping the framework's android.app.FragmentManager.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final android.app.FragmentManager fw;

    public FragmentManager(android.app.FragmentManager fw) {
        this.fw = fw;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(fw.beginTransaction());
    }

    public Fragment findFragmentByTag(String tag) {
        android.app.Fragment f = fw.findFragmentByTag(tag);
        return f instanceof Fragment ? (Fragment) f : null;
    }

    /**
     * Takes the framework's listener type rather than androidx's own
     * FragmentManager.OnBackStackChangedListener.
     */
    public void addOnBackStackChangedListener(android.app.FragmentManager.OnBackStackChangedListener listener) {
        fw.addOnBackStackChangedListener(listener);
    }

    public int getBackStackEntryCount() {
        return fw.getBackStackEntryCount();
    }

    public List<Fragment> getFragments() {
        List<Fragment> out = new ArrayList<>();
        for (android.app.Fragment f : fw.getFragments()) {
            if (f instanceof Fragment) {
                out.add((Fragment) f);
            }
        }
        return out;
    }

    public void popBackStack() {
        fw.popBackStack();
    }

    public boolean popBackStackImmediate() {
        return fw.popBackStackImmediate();
    }
}
