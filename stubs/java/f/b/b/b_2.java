// Stand-in for RxJava 2's Disposable (scrambled name as the app calls it).
package f.b.b;

public interface b_2 {
    void dispose();

    boolean isDisposed();
}
