/*
 * Runnable posted by KeyboardFocusListener that gets the InputMethodManager from the application
 * instance and asks it to show the soft keyboard for the listener's EditText, using the implicit
 * flag.
 */
package pk.valrivik.android.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import pk.valrivik.android.ValrivikApp;

class ShowKeyboardTask implements Runnable {

    final KeyboardFocusListener focusListener;

    ShowKeyboardTask(KeyboardFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    public void run() {
        InputMethodManager imm = (InputMethodManager) ValrivikApp.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focusListener.editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
