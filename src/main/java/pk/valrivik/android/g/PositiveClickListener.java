/*
 * Click listener that forwards each click to the owning config dialog's onConfirm.
 */
package pk.valrivik.android.g;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
	private final ConfigDialogFragment fragment;

	PositiveClickListener(ConfigDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		fragment.onConfirm();
	}
}
