// Stand-in for RxAndroid's AndroidSchedulers under its real name: the same class as f.b.a.b.b_2.
package io.reactivex.android.schedulers;

public final class AndroidSchedulers extends f.b.a.b.b_2 {
    private AndroidSchedulers() {
    }

    public static f.b.u mainThread() {
        return a();
    }
}
