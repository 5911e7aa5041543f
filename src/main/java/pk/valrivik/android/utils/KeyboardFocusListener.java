/*
 * On the first focus change of its EditText, posts a ShowKeyboardTask to the view's queue, then
 * detaches itself so the keyboard request runs once.
 */
package pk.valrivik.android.utils;

import android.view.View;
import android.widget.EditText;

class KeyboardFocusListener implements View.OnFocusChangeListener {

    final EditText editText;

    KeyboardFocusListener(EditText editView) {
        editText = editView;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        editText.post(new ShowKeyboardTask(this));

        // Show the keyboard only the first time
        editText.setOnFocusChangeListener(null);
    }
}
