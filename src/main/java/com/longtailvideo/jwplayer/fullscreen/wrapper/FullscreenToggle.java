/*
 * Moves the player into or out of a fullscreen host; true enters and false exits.
 */
package com.longtailvideo.jwplayer.fullscreen.wrapper;

public interface FullscreenToggle {
	void setFullscreen(boolean enable);
}
