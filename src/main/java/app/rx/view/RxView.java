/*
 * Entry point that turns the clicks on a view into an Observable. A null view fails here with a
 * NullPointerException, before any subscription.
 */
package app.rx.view;

import android.view.View;

import app.rx.util.RxPreconditions;
import io.reactivex.Observable;

public final class RxView {
  public static Observable<Object> clicks(View view) {
    RxPreconditions.checkNotNull(view, "view == null");
    return new ViewClickObservable(view);
  }
}
