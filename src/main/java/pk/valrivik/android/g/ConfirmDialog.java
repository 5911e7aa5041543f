/*
 * Yes/No alert dialog that shows a caller-set message under a fixed Warning title and reports the
 * choice to an optional ConfirmListener.
 */
package pk.valrivik.android.g;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class ConfirmDialog extends DialogFragment {

	public interface ConfirmListener {
		void onYes();
		void onNo();
	}

	private String message;
	private ConfirmListener listener;


	public ConfirmDialog() {
		super();
	}


	/**
	 * The button lambdas read this field at click time, so it may be set or replaced after the
	 * dialog is built.
	 */
	public void setListener(ConfirmListener listener) {
		this.listener = listener;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Warning");
		builder.setMessage(message);

		// Without a listener a button only closes the dialog, since AlertDialog buttons dismiss it
		// on click.
		builder.setPositiveButton("Yes", (dialogInterface, i) -> {
			if (listener != null) {
				listener.onYes();
			}
		});

		builder.setNegativeButton("No", (dialogInterface, i) -> {
			if (listener != null) {
				listener.onNo();
			}
		});

		return builder.create();
	}
}
