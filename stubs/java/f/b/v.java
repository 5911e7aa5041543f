// Stand-in for RxJava 2's Observer (scrambled name as the app calls it).
package f.b;

public interface v<T> {
    void onSubscribe(f.b.b.b_2 d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
