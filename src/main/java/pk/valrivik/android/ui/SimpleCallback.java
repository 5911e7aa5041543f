/*
 * Callback with no arguments and no result, used to signal that something has happened.
 */
package pk.valrivik.android.ui;

public interface SimpleCallback {
  void execute();
}
