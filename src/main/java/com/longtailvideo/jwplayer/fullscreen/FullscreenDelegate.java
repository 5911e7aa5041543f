/*
 * Operations a fullscreen strategy offers; FullscreenController forwards to it, and
 * FullscreenHelper and CompositeFullscreenDelegate implement it.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.view.ViewGroup;

public interface FullscreenDelegate {
	void applyLayoutParams(ViewGroup.LayoutParams layoutParams);

	void enterFullscreen();

	void exitFullscreen();

	void onDestroy();

	void setAutoRotate(boolean enable);

	void setImmersiveMode(boolean enable);
}
