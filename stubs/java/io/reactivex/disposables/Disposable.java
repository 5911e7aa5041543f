// Stand-in for RxJava 2's Disposable under its real name: the same type as f.b.b.b_2.
package io.reactivex.disposables;

public interface Disposable extends f.b.b.b_2 {
}
