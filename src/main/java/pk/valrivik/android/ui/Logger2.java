package pk.valrivik.android.ui;

import android.util.Log;

public class Logger2 {
  public static void log(Class clazz, String message) {
    Log.d(clazz.getSimpleName(), message);
  }
}
