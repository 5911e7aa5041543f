// Stand-in for ExoPlayer's FrameworkMediaDrm; the stand-in player decrypts nothing.
package com.google.android.exoplayer2.drm;

public class FrameworkMediaDrm {
    /** releases the DRM session (nothing is held) */
    public void release() {
    }
}
