// Stand-in for RxJava 2's Consumer (scrambled name as the app calls it).
package f.b.d;

public interface f_2<T> {
    void accept(T t) throws Exception;
}
