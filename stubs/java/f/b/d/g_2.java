// Stand-in for RxJava 2's Function (the app passes it only as lambdas to map).
package f.b.d;

public interface g_2<T, R> {
    R apply(T t) throws Exception;
}
