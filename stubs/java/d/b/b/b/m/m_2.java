// Stand-in for ExoPlayer's ErrorMessageProvider (scrambled).
package d.b.b.b.m;

import android.util.Pair;

public interface m_2<T extends Throwable> {
    /** getErrorMessage: (error code, message) */
    Pair<Integer, String> a(T throwable);
}
