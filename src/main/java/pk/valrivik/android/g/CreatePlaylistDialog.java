/*
 * Dialog that asks for a new playlist title in a single text field and passes it to a
 * CreatePlaylistListener. onCreateDialog adds the field to the base content frame, sets the header
 * text and icon, and wraps the base root view in an AlertDialog. The confirm button or a keyboard
 * action then reaches onConfirm.
 */
package pk.valrivik.android.g;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import pk.valrivik.android.R;
import pk.valrivik.android.ui.widgets.ConfigEditText;
import pk.valrivik.android.utils.ViewUtils;

public class CreatePlaylistDialog extends ConfigDialogFragment {

	public interface CreatePlaylistListener {
		void onTitleEntered(String title);
	}

	private ConfigEditText titleEditText;

	private CreatePlaylistListener listener;

	public CreatePlaylistDialog() {
		super();
	}

	/**
	 * The title is passed on unchecked, even if it is empty. With no listener it is never read,
	 * but dismiss() still runs.
	 */
	@Override
	protected void onConfirm() {
		if (listener != null) {
			String title = titleEditText.getValue().toString();
			listener.onTitleEntered(title);
		}
		dismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Adds nothing over the inherited behaviour.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Relies on onCreate having already bound the content frame. The config_edittext layout
		// must inflate to a ConfigEditText, or the cast fails.
		titleEditText = (ConfigEditText) addContentView(R.layout.config_edittext);
		titleEditText.setHint("Title");
		titleEditText.setTextColor(getResources().getColor((R.color.color_primary_dark)));
		titleEditText.setOnEditorActionListener(editorActionListener);

		ViewUtils.focusWithKeyboard(titleEditText);

		setTitle("Create playlist");
		setStatusIcon(R.drawable.ic_action_playlist);
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(getRootView());

		return builder.create();
	}

	public void setListener(CreatePlaylistListener listener) {
		this.listener = listener;
	}
}
