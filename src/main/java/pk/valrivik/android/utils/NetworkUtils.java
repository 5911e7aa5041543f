/*
 * Adds checks on the active network that need no caller context, using the application instance
 * and the inherited activeNetwork. Fast means connected and not an old mobile type. Stable means
 * connected and not roaming.
 */
package pk.valrivik.android.utils;

import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import pk.valrivik.android.ValrivikApp;

/**
 * Connectivity checks against the application's context.
 */
public class NetworkUtils extends pk.valrivik.android.snackbar.NetworkUtils {

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(ValrivikApp.getInstance());
    }

    /** Wi-Fi, Ethernet, or a 3G-or-better mobile network. */
    public static boolean isConnectionFast() {
        NetworkInfo info = activeNetwork(ValrivikApp.getInstance());
        if (info == null || !info.isConnected()) {
            return false;
        }
        // Every non-mobile connection, such as Wi-Fi or Ethernet, counts as fast.
        if (info.getType() != android.net.ConnectivityManager.TYPE_MOBILE) {
            return true;
        }
        // The second-generation mobile types listed below are slow. Any other subtype, unknown
        // ones included, counts as fast, so EDGE gives false and LTE gives true.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return false;
            default:
                return true;
        }
    }

    /** Connected and not roaming. */
    public static boolean isConnectionStable() {
        NetworkInfo info = activeNetwork(ValrivikApp.getInstance());
        // Roaming alone makes the connection unstable, even when it is connected.
        return info != null && info.isConnected() && !info.isRoaming();
    }
}
