// Stand-in for ExoPlayer's DefaultDataSourceFactory; the stand-in player reads no media through its data sources.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }

    @Override
    public DataSource createDataSource() {
        // Context and user agent are ignored; the source reads nothing.
        return new DataSource() {
        };
    }
}
