/*
 * Restores the ListView state saved on entering fullscreen; ListViewFullscreenHelper posts it 50
 * ms after exit.
 */
package com.longtailvideo.jwplayer.fullscreen.wrapper;

final class ListStateRestoreTask implements Runnable {
	final ListViewFullscreenHelper owner;

	ListStateRestoreTask(ListViewFullscreenHelper helper) {
		owner = helper;
	}

	@Override
	public final void run() {
		owner.listView.onRestoreInstanceState(owner.listState);
	}
}
