// Stand-in for RxJava 2's CompositeDisposable under its real name: the same class as f.b.b.a_2.
package io.reactivex.disposables;

public class CompositeDisposable extends f.b.b.a_2 implements Disposable {
}
