/*
 * Wraps a ProgressDialog. setup must run before show or hide; until it does, both return without
 * doing anything.
 */
package pk.valrivik.android.ui;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {

    private ProgressDialog dialog;

    public void setup(Activity activity) {
        this.dialog = new ProgressDialog(activity);
        // Touches outside do not dismiss it; it closes only through hide or other dialog
        // dismissal.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setMessage("Please wait ...");
        this.dialog.setIndeterminate(true);
    }

    public void show() {
        if (this.dialog != null) dialog.show();
    }

    public void hide() {
        if (this.dialog != null) {
            // The isShowing check makes hide safe to call when the dialog is not showing.
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }
}
