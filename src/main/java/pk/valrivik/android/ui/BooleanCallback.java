/*
 * Single-method callback that receives a true or false result, such as an authentication outcome.
 */
package pk.valrivik.android.ui;

public interface BooleanCallback {
  void onResult(Boolean val);
}
