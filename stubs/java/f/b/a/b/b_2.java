// Stand-in for RxAndroid's AndroidSchedulers (scrambled names as the app calls them): posts to the main Looper.
package f.b.a.b;

import android.os.Handler;
import android.os.Looper;
import f.b.u;

public class b_2 {
    private static final u MAIN = new u() {
        @Override public f.b.b.b_2 scheduleDirect(Runnable run) {
            Handler handler = new Handler(Looper.getMainLooper());
            f.b.b.b_2 d = new f.b.b.b_2() {
                private volatile boolean disposed;

                @Override public void dispose() {
                    disposed = true;
                    handler.removeCallbacks(run);
                }

                @Override public boolean isDisposed() {
                    return disposed;
                }
            };
            handler.post(run);
            return d;
        }
    };

    protected b_2() {
    }

    /** mainThread */
    public static u a() {
        return MAIN;
    }
}
