/*
 * Base for helpers that move the player: it finds an upper ancestor and hides or shows it while
 * the player sits elsewhere.
 */
package com.longtailvideo.jwplayer.fullscreen.wrapper;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.longtailvideo.jwplayer.JWPlayerView;

public class PlayerViewWrapper {
	private ViewGroup parentGroup;
	protected JWPlayerView playerView;

	PlayerViewWrapper(JWPlayerView playerView) {
		this.playerView = playerView;
	}

	// Remembers the ViewGroup ancestor just below the outermost one
	final void findParentGroup() {
		ViewParent v = playerView.getParent();
		ViewGroup belowOutermost = null;
		ViewGroup outermost = null;
		// Example: ancestors A, B, C, D from the player up, all ViewGroups, end the pair as (C,
		// D), so C is kept. Parents that are not ViewGroups are skipped, and fewer than two
		// ViewGroups leaves null.
		for (; v != null; v = v.getParent()) {
			if (v instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) v;
				belowOutermost = outermost;
				outermost = group;
			}
		}
		parentGroup = belowOutermost;
	}

	final void hideView() {
		parentGroup.setVisibility(View.INVISIBLE);
	}

	final void showView() {
		parentGroup.setVisibility(View.VISIBLE);
	}
}
