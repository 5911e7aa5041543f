/*
 * Moves a player that lives inside a ListView into a fullscreen dialog and returns it on exit.
 * Enter saves the list's instance state and, unless the list is the direct parent, leaves a
 * placeholder in the player's slot. Exit puts the player back and restores the list state 50 ms
 * later through ListStateRestoreTask, which reads listView and listState.
 */
package com.longtailvideo.jwplayer.fullscreen.wrapper;

import android.app.Dialog;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ListView;

import com.longtailvideo.jwplayer.JWPlayerView;

public final class ListViewFullscreenHelper implements FullscreenToggle {
    ListView listView;
    Parcelable listState;
    private Dialog dialog;
    private Handler handler;
    private JWPlayerView playerView;
    private View placeholder;
    private ViewGroup parentGroup;
    private ViewGroup.LayoutParams originalLayoutParams;
    private int originalIndex;
	private boolean wasInListView;

    public ListViewFullscreenHelper(JWPlayerView playerView, Handler handler, Dialog dialog) {
        this.playerView = playerView;
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public final void setFullscreen(boolean enable) {
        // An exit before any enter does nothing, because parentGroup is still null then.
        if (enable) {
            parentGroup = (ViewGroup) playerView.getParent();
            originalLayoutParams = playerView.getLayoutParams();
            // When the list is the direct parent, no index or placeholder is kept; the list's adapter
            // gives the player back later.
            wasInListView = playerView.getParent() instanceof ListView;
            if (!wasInListView) {
                originalIndex = parentGroup.indexOfChild(playerView);
            }
            // A ListView ancestor is required, and it may be the parent itself, because listState
            // is read from it next.
            for (ViewParent p = playerView.getParent(); p != null; p = p.getParent()) {
                if (p instanceof ListView) {
                    listView = (ListView) p;
                    break;
                }
            }
            listState = listView.onSaveInstanceState();
            if (!wasInListView) {
                placeholder = new View(playerView.getContext());
                placeholder.setLayoutParams(originalLayoutParams);
                parentGroup.removeView(playerView);
            } else {
                // AdapterView rejects removeView, so a direct list child is taken out with
                // removeViewInLayout instead.
                parentGroup.removeViewInLayout(playerView);
            }
            if (!wasInListView) {
                parentGroup.addView(placeholder, originalIndex);
            }
            dialog.setContentView(playerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            dialog.show();
        } else if (parentGroup != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
            playerView.setLayoutParams(originalLayoutParams);
            if (placeholder != null) {
                parentGroup.removeView(placeholder);
            }
            if (wasInListView) {
                // A ListView takes no addView: its adapter hands the player back at the next layout.
                listView.invalidateViews();
            } else {
                parentGroup.addView(playerView, originalIndex);
            }
            // The state is applied 50 ms later rather than now, after the re-add or invalidation
            // above has been queued.
            handler.postDelayed(new ListStateRestoreTask(this), 50);
            dialog.dismiss();
        }
    }
}
