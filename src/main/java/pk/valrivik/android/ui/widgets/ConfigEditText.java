/*
 * EditText whose getValue hands back the typed text without surrounding whitespace.
 */
package pk.valrivik.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of a config dialog.
 */
public class ConfigEditText extends EditText {

    public ConfigEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The text typed, trimmed. */
    public CharSequence getValue() {
        // For example, "  abc " gives "abc", and a field holding only spaces gives an empty
        // string.
        return getText().toString().trim();
    }
}
