// Stand-in for ExoPlayer's ErrorMessageProvider.
package com.google.android.exoplayer2.util;

import android.util.Pair;

public interface ErrorMessageProvider<T extends Throwable> {
    /** getErrorMessage: (error code, message) */
    Pair<Integer, String> getErrorMessage(T throwable);
}
