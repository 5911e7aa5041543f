/*
 * Answers whether the active network is connected. activeNetwork is the shared step that the
 * subclass in the utils package reuses.
 */
package pk.valrivik.android.snackbar;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity checks on the active network.
 */
public class NetworkUtils {

    protected static NetworkInfo activeNetwork(Context context) {
        // getSystemService can return null, which is treated as no active network.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        // A null context gives false before any system service is asked.
        return context != null && isConnected(context);
    }
}
