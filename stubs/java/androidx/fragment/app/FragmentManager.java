// Stand-in for androidx.fragment's FragmentManager (scrambled member names), wrapping the framework's android.app.FragmentManager.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final android.app.FragmentManager fw;

    public FragmentManager(android.app.FragmentManager fw) {
        this.fw = fw;
    }

    /** beginTransaction */
    public D a() {
        return new D(fw.beginTransaction());
    }

    /** findFragmentByTag */
    public i_2 a(String tag) {
        android.app.Fragment f = fw.findFragmentByTag(tag);
        return f instanceof i_2 ? (i_2) f : null;
    }

    /** addOnBackStackChangedListener */
    public void a(android.app.FragmentManager.OnBackStackChangedListener listener) {
        fw.addOnBackStackChangedListener(listener);
    }

    /** getBackStackEntryCount */
    public int c() {
        return fw.getBackStackEntryCount();
    }

    /** getFragments */
    public List<i_2> e() {
        List<i_2> out = new ArrayList<>();
        for (android.app.Fragment f : fw.getFragments()) {
            if (f instanceof i_2) {
                out.add((i_2) f);
            }
        }
        return out;
    }

    /** popBackStack */
    public void g() {
        fw.popBackStack();
    }

    /** popBackStackImmediate */
    public boolean h() {
        return fw.popBackStackImmediate();
    }
}
