// Stand-in for ExoPlayer's DataSource; the stand-in player reads no media through it.
package com.google.android.exoplayer2.upstream;

public interface DataSource {
    interface Factory {
        /**
         * Declares no open, read or close here.
         */
        DataSource createDataSource();
    }
}
