// Stand-in for ExoPlayer's DefaultDataSourceFactory (its obfuscated name is unknown, so the real one is used); the
// stand-in player reads no media through its data sources.
package d.b.b.b.l;

import android.content.Context;

public final class DefaultDataSourceFactory implements m_2.a_2 {
    public DefaultDataSourceFactory(Context context, String userAgent) {
    }

    @Override
    public m_2 a() {
        return new m_2() {
        };
    }
}
