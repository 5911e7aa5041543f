// Stand-in for androidx.fragment's FragmentTransaction (scrambled name D), wrapping android.app.FragmentTransaction.
package androidx.fragment.app;

public class D {
    private final android.app.FragmentTransaction fw;

    D(android.app.FragmentTransaction fw) {
        this.fw = fw;
    }

    /** add */
    public D a(int containerViewId, i_2 fragment) {
        fw.add(containerViewId, fragment);
        return this;
    }

    /** addToBackStack */
    public D a(String name) {
        fw.addToBackStack(name);
        return this;
    }

    /** remove */
    public D d(i_2 fragment) {
        fw.remove(fragment);
        return this;
    }

    /** commit */
    public int a() {
        return fw.commit();
    }
}
