package app.rx.view;

import android.view.View;

import app.rx.util.RxPreconditions;
import app.rx.util.ViewClickEvent;
import f.b.a.b_2;
import f.b.o;
import f.b.v;

final class ViewClickObservable extends o<Object> {
  private final View view;

  ViewClickObservable(View view) {
    this.view = view;
  }

  @Override protected void subscribeActual(v<? super Object> observer) {
    if (!RxPreconditions.checkMainThread(observer)) {
      return;
    }

    ClickDisposable listener = new ClickDisposable(view, observer);
    // onSubscribe runs before the listener is attached, so the observer can dispose before any
    // click is delivered.
    observer.onSubscribe(listener);
    view.setOnClickListener(listener);
  }

  static final class ClickDisposable extends b_2 implements View.OnClickListener {
    private final View view;
    private final v<? super Object> observer;

    ClickDisposable(View view, v<? super Object> observer) {
      this.view = view;
      this.observer = observer;
    }

    @Override protected void i() {
      // Clears whatever click listener the view holds at disposal time, even one set by other code
      // afterwards.
      view.setOnClickListener(null);
    }

    @Override public void onClick(View v) {
      // A click that arrives after disposal but before the listener is cleared is dropped.
      if (!isDisposed()) {
        observer.onNext(ViewClickEvent.INSTANCE);
      }
    }
  }
}
