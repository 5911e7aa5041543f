// Stand-in for ExoPlayer's PlayerControlView (scrambled); the app names only its VisibilityListener.
package com.google.android.exoplayer2.ui;

public final class i_2 {
    private i_2() {
    }

    /** VisibilityListener */
    public interface b_2 {
        /** onVisibilityChange */
        void b(int visibility);
    }
}
