// Stand-in for RxJava 2's CompositeDisposable (scrambled names as the app calls them).
package f.b.b;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements b_2 {
    private List<b_2> items = new ArrayList<>();
    private volatile boolean disposed;

    /** add: false (and the disposable disposed) when this container is already disposed */
    public boolean b(b_2 d) {
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    items.add(d);
                    return true;
                }
            }
        }
        d.dispose();
        return false;
    }

    public boolean add(b_2 d) {
        return b(d);
    }

    @Override public void dispose() {
        List<b_2> list;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            list = items;
            items = null;
        }
        for (b_2 d : list) {
            d.dispose();
        }
    }

    @Override public boolean isDisposed() {
        return disposed;
    }
}
