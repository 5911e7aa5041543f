/*
 * Moves a player held in a RecyclerView into a fullscreen dialog. It saves the layout manager's
 * state, hides the upper ancestor found by findParentGroup, and leaves a placeholder unless the
 * RecyclerView is the direct parent. Exit re-adds the player, shows the ancestor again, and
 * restores the saved state 50 ms later via LayoutStateRestoreTask.
 */
package com.longtailvideo.jwplayer.fullscreen.wrapper;

import android.app.Dialog;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.longtailvideo.jwplayer.JWPlayerView;

public final class RecyclerViewFullscreenHelper extends PlayerViewWrapper implements FullscreenToggle {
	RecyclerView recyclerView;
	Parcelable recyclerState;
	private Dialog dialog;
	private Handler handler;
	private ViewGroup.LayoutParams originalLayoutParams;
	private ViewGroup originalParent;
	private View placeholder;
	private boolean wasInRecyclerView;
	private int originalIndex;

	public RecyclerViewFullscreenHelper(JWPlayerView jwPlayerView, Handler handler, Dialog dialog) {
		super(jwPlayerView);
		this.handler = handler;
		this.dialog = dialog;
	}

	@Override
	public final void setFullscreen(boolean enable) {
		// An exit before any enter is skipped, because originalParent is still null then.
		if (enable) {
			originalParent = (ViewGroup) playerView.getParent();
			originalLayoutParams = playerView.getLayoutParams();
			wasInRecyclerView = playerView.getParent() instanceof RecyclerView;
			if (!wasInRecyclerView) {
				originalIndex = originalParent.indexOfChild(playerView);
			}
			// Needs a RecyclerView ancestor with a layout manager, whose state is saved next.
			for (ViewParent p = playerView.getParent(); p != null; p = p.getParent()) {
				if (p instanceof RecyclerView) {
					recyclerView = (RecyclerView) p;
					break;
				}
			}
			recyclerState = recyclerView.getLayoutManager().onSaveInstanceState();
			if (!wasInRecyclerView) {
				placeholder = new View(playerView.getContext());
				placeholder.setLayoutParams(originalLayoutParams);
			}
			// Called before removal, while the player still has its ancestors.
			findParentGroup();
			originalParent.removeView(playerView);
			if (!wasInRecyclerView) {
				originalParent.addView(placeholder, originalIndex);
			}
			dialog.setContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			dialog.show();
			hideView();
		} else if (originalParent != null) {
			((ViewGroup) playerView.getParent()).removeView(playerView);
			playerView.setLayoutParams(originalLayoutParams);
			if (placeholder != null) {
				originalParent.removeView(placeholder);
			}
			if (wasInRecyclerView) {
				// A direct child of the RecyclerView has no saved index, so the player is
				// appended.
				originalParent.addView(playerView);
			} else {
				originalParent.addView(playerView, originalIndex);
			}
			handler.postDelayed(new LayoutStateRestoreTask(this), 50);
			showView();
			dialog.dismiss();
		}
	}
}
