/*
 * Click listener that cancels the owning config dialog, which only dismisses it.
 */
package pk.valrivik.android.g;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
	private final ConfigDialogFragment fragment;

	NegativeClickListener(ConfigDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onCancel();
	}
}
