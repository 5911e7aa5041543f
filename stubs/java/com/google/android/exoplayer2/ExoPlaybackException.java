// Stand-in for ExoPlayer's ExoPlaybackException.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {
    /** type: 0 source, 1 renderer, 2 unexpected */
    public final int type;

    /**
     * Public here; ExoPlayer builds these through createForSource and similar factories.
     */
    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public Exception getRendererException() {
        if (type != 1) {
            throw new IllegalStateException();
        }
        return (Exception) getCause();
    }

    public IOException getSourceException() {
        if (type != 0) {
            throw new IllegalStateException();
        }
        return (IOException) getCause();
    }
}
