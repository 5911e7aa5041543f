/*
 * A null context gives false, because the same-package NetworkUtils.isNetworkAvailable checks it
 * before anything else.
 */
package pk.valrivik.android.snackbar;

import android.content.Context;

/**
 * The online check a screen makes before a request.
 */
public class ConnectionChecker {

    public static boolean isOnline(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
