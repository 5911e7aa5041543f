package app.rx.util;

import android.os.Looper;

import io.reactivex.disposables.Disposables;
import io.reactivex.Observer;

public final class RxPreconditions {
  /**
   * Ensures that an object reference passed as a parameter is not null.
   *
   * @param reference an object reference.
   * @param message the exception message to use if the check fails.
   *
   * @throws NullPointerException if {@code reference} is null.
   */
  public static void checkNotNull(Object reference, String message) {
    if (reference == null) {
      throw new NullPointerException(message);
    }
  }

  /**
   * On false, the observer has already received onSubscribe and onError. The caller must return
   * without subscribing it again.
   */
  public static boolean checkMainThread(Observer<?> observer) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      observer.onSubscribe(Disposables.empty());
      observer.onError(new IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().getName()));
      return false;
    }
    return true;
  }
}
