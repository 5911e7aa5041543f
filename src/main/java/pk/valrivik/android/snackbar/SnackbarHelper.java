/*
 * Shows a long-duration Material snackbar with the message, anchored on the given view, with its
 * background set to the primary color.
 */
package pk.valrivik.android.snackbar;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import pk.valrivik.android.R;

public class SnackbarHelper {
  public static void showSnackbar(Context context, View view, String msg) {
    // Shows nothing when either argument is null.
    if (view == null || context == null) return;

    Snackbar
        snackbar =
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG);
    int primaryColor = ContextCompat.getColor(context, R.color.color_primary);
    snackbar.getView().setBackgroundColor(primaryColor);
    snackbar.show();
  }
}
