/*
 * On subscription on the main thread, installs a click listener that emits ViewClickEvent.INSTANCE
 * for each click until it is disposed. Disposal removes the listener. Off the main thread, the
 * observer instead gets an empty disposable followed by an error.
 */
package app.rx.view;

import android.view.View;

import app.rx.util.RxPreconditions;
import app.rx.util.ViewClickEvent;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.Observable;
import io.reactivex.Observer;

final class ViewClickObservable extends Observable<Object> {
  private final View view;

  ViewClickObservable(View view) {
    this.view = view;
  }

  @Override protected void subscribeActual(Observer<? super Object> observer) {
    if (!RxPreconditions.checkMainThread(observer)) {
      return;
    }

    ClickDisposable listener = new ClickDisposable(view, observer);
    // The observer holds the disposable before the listener is installed, so it can dispose before
    // any click arrives.
    observer.onSubscribe(listener);
    // This replaces any listener already on the view, including one installed by an earlier
    // subscription.
    view.setOnClickListener(listener);
  }

  static final class ClickDisposable extends MainThreadDisposable implements View.OnClickListener {
    private final View view;
    private final Observer<? super Object> observer;

    ClickDisposable(View view, Observer<? super Object> observer) {
      this.view = view;
      this.observer = observer;
    }

    /**
     * MainThreadDisposable runs this on the main thread, where the view's listener may be changed.
     */
    @Override protected void onDispose() {
      view.setOnClickListener(null);
    }

    @Override public void onClick(View v) {
      // A click that arrives after disposal, before the listener is removed, is dropped.
      if (!isDisposed()) {
        observer.onNext(ViewClickEvent.INSTANCE);
      }
    }
  }
}
