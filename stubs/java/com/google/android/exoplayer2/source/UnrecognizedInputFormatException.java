// Stand-in for ExoPlayer's UnrecognizedInputFormatException.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public class UnrecognizedInputFormatException extends IOException {
    /**
     * Keeps no Uri, unlike ExoPlayer's, which takes and exposes one.
     */
    public UnrecognizedInputFormatException(String message) {
        super(message);
    }
}
