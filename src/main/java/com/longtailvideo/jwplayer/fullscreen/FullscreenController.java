/*
 * Holds the active FullscreenDelegate and hands it the controls and immersive flag when it is set;
 * layout params pass through only while a delegate exists.
 */
package com.longtailvideo.jwplayer.fullscreen;

import android.view.ViewGroup;

import com.longtailvideo.jwplayer.webbridge.ControlsController;

public final class FullscreenController {
	public ControlsController controls;
	public FullscreenDelegate delegate;
	public boolean immersiveMode = true;

	public final void applyLayoutParams(ViewGroup.LayoutParams lp) {
		if (delegate != null) {
			delegate.applyLayoutParams(lp);
		}
	}

	public final void setDelegate(FullscreenDelegate fullscreenDelegate) {
		delegate = fullscreenDelegate;
		// Only a FullscreenHelper receives the controls, but every delegate gets the immersive
		// flag. The argument must not be null, since it is dereferenced below.
		if (delegate instanceof FullscreenHelper) {
			((FullscreenHelper) fullscreenDelegate).attachControls(controls, immersiveMode);
		}
		fullscreenDelegate.setImmersiveMode(immersiveMode);
	}
}
