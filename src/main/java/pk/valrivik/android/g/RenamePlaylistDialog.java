/*
 * Dialog that asks for a new title for a given playlist and reports the index, the playlist and
 * the new title to a RenameListener. The caller sets the playlist and index before the dialog is
 * shown. onCreateDialog builds the field and header on the base layout and shows the current title
 * as a subtitle.
 */
package pk.valrivik.android.g;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import pk.valrivik.android.R;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.ui.widgets.ConfigEditText;
import pk.valrivik.android.utils.ViewUtils;

public class RenamePlaylistDialog extends ConfigDialogFragment {

	public interface RenameListener {
		void onRename(int playlistIndex, Album playlist, String newTitle);
	}

	private RenameListener listener;
	private ConfigEditText titleEditText;

	private Album playlist;
	/**
	 * Stays 0 unless setPlaylistIndex is called, and is passed on unchanged.
	 */
	private int playlistIndex;

	public RenamePlaylistDialog() {
		super();
	}

	@Override
	protected void onConfirm() {
		if (listener != null) {
			String title = titleEditText.getValue().toString();
			// Without a playlist nothing is reported, but the dialog still closes.
			if (playlist != null) {
				listener.onRename(playlistIndex, playlist, title);
			}
		}
		dismiss();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public void setPlaylist(Album playlist) {
		this.playlist = playlist;
	}

	public void setPlaylistIndex(int playlistIndex) {
		this.playlistIndex = playlistIndex;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Needs the content frame that onCreate bound.
		titleEditText = (ConfigEditText) addContentView(R.layout.config_edittext);
		titleEditText.setHint("Title");
		titleEditText.setTextColor(getResources().getColor((R.color.color_primary_dark)));
		titleEditText.setOnEditorActionListener(editorActionListener);

		ViewUtils.focusWithKeyboard(titleEditText);

		setTitle("Rename Playlist");
		// The subtitle only appears if setPlaylist ran before the dialog was created.
		if (playlist != null) {
			setSubtitle(playlist.getTitle());
		}
		setStatusIcon(R.drawable.ic_edit_black_24px);
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setView(getRootView());
		return builder.create();
	}

	public void setListener(RenameListener listener) {
		this.listener = listener;
	}
}
