// Stand-in for RxJava 2's Schedulers under its real name: the same class as f.b.i.b_2 (b() is io()).
package io.reactivex.schedulers;

public final class Schedulers extends f.b.i.b_2 {
    private Schedulers() {
    }

    public static f.b.u io() {
        return b();
    }
}
