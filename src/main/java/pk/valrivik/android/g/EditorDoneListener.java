/*
 * Editor action listener that confirms the owning config dialog when the keyboard reports search,
 * done or Enter.
 */
package pk.valrivik.android.g;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorDoneListener implements TextView.OnEditorActionListener {
	private final ConfigDialogFragment fragment;

	EditorDoneListener(ConfigDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
		// Accept SEARCH, DONE or Enter (ACTION_DOWN only)
		if (keyEvent == null || (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE)
				|| (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			fragment.onConfirm();
		}

		// Returns false so the event is never consumed.
		return false;
	}
}
