// Stand-in for ExoPlayer's PlayerControlView; the app names only its VisibilityListener.
package com.google.android.exoplayer2.ui;

/**
 * Not a view here, only a holder for VisibilityListener.
 */
public final class PlayerControlView {
    private PlayerControlView() {
    }

    public interface VisibilityListener {
        void onVisibilityChange(int visibility);
    }
}
