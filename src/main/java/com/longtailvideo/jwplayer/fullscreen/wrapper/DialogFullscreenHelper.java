/*
 * Moves the player out of its layout into a fullscreen dialog and back again. On enter it
 * remembers the parent, index and layout params, leaves a placeholder of the same size in the
 * slot, and hides the app content behind the dialog; exit reverses each step. Exit must follow an
 * enter, because it relies on the fields that enter fills.
 */
package com.longtailvideo.jwplayer.fullscreen.wrapper;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import com.longtailvideo.jwplayer.JWPlayerView;

public final class DialogFullscreenHelper extends PlayerViewWrapper implements FullscreenToggle {
	private Dialog dialog;
	private ViewGroup.LayoutParams originalLayoutParams;
	private ViewGroup originalParent;
	private int originalIndex;
	private View placeholder;

	public DialogFullscreenHelper(JWPlayerView jwPlayerView, Dialog dialog) {
		super(jwPlayerView);
		this.dialog = dialog;
	}

	@Override
	public final void setFullscreen(boolean enable) {
		if (enable) {
			originalParent = (ViewGroup) playerView.getParent();
			originalLayoutParams = playerView.getLayoutParams();
			originalIndex = originalParent.indexOfChild(playerView);
			placeholder = new View(playerView.getContext());
			placeholder.setLayoutParams(originalLayoutParams);
			// Must run while the player is still attached; once it is removed its parent is null
			// and the walk would find no ancestors.
			findParentGroup();
			originalParent.removeView(playerView);
			originalParent.addView(placeholder, originalIndex);
			dialog.setContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			dialog.show();
			// Makes the app content behind the dialog invisible until exit.
			hideView();
			return;
		}
		((ViewGroup) playerView.getParent()).removeView(playerView);
		playerView.setLayoutParams(originalLayoutParams);
		showView();
		originalParent.removeView(placeholder);
		// The player goes back to its old index only after it has been detached from the dialog
		// above, because a view that has a parent cannot be added to another.
		originalParent.addView(playerView, originalIndex);
		dialog.dismiss();
	}
}
