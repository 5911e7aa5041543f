/*
 * Two static view helpers: one focuses an EditText so the soft keyboard shows once, and the other
 * returns a view that may still be hidden behind a ViewStub.
 */
package pk.valrivik.android.utils;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

public class ViewUtils {

    public static void focusWithKeyboard(EditText editText) {
        editText.setOnFocusChangeListener(new KeyboardFocusListener(editText));
        // The listener is set before focus is requested, so the focus change this call causes
        // reaches it.
        editText.requestFocus();
    }

    public static View findViewOrInflate(View parent, int viewStubId, int fallbackId) {
        View view = parent.findViewById(viewStubId);
        if (view instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) view;
            return viewStub.inflate();
        } else {
            // not a stub: look up the fallback view directly
            return parent.findViewById(fallbackId);
        }
    }
}
