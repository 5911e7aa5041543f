/*
 * Gives the RecyclerView's layout manager the state saved on entering fullscreen. It is posted 50
 * ms after exit.
 */
package com.longtailvideo.jwplayer.fullscreen.wrapper;

final class LayoutStateRestoreTask implements Runnable {
	final RecyclerViewFullscreenHelper owner;

	LayoutStateRestoreTask(RecyclerViewFullscreenHelper helper) {
		owner = helper;
	}

	@Override
	public final void run() {
		owner.recyclerView.getLayoutManager().onRestoreInstanceState(owner.recyclerState);
	}
}
