// Stand-in for androidx.fragment's FragmentTransaction, wrapping android.app.FragmentTransaction.
package androidx.fragment.app;

public class FragmentTransaction {
    private final android.app.FragmentTransaction fw;

    FragmentTransaction(android.app.FragmentTransaction fw) {
        this.fw = fw;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        fw.add(containerViewId, fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        fw.addToBackStack(name);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        fw.remove(fragment);
        return this;
    }

    public int commit() {
        return fw.commit();
    }
}
