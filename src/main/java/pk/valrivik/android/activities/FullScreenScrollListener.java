/*
 * Blanks the full-screen player's title and subtitle on every scroll step of the carousel;
 * FullScreenControllerCallback.onMetadataChanged sets them again when the session reports the new
 * track.
 */
package pk.valrivik.android.activities;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.DiscreteScrollView;

class FullScreenScrollListener implements DiscreteScrollView.ScrollListener<RecyclerView.ViewHolder> {
    final FullScreenPlayerActivity activity;

    FullScreenScrollListener(FullScreenPlayerActivity fullScreenPlayerActivity) {
        activity = fullScreenPlayerActivity;
    }

    @Override
    public void onScroll(float scrollPosition, int currentPosition, int newPosition, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newHolder) {
        activity.titleView.setText("");
        activity.subtitleView.setText("");

    }
}
