// Stand-in for GoogleApiAvailability: services always available.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** isGooglePlayServicesAvailable: 0 = SUCCESS */
    public int isGooglePlayServicesAvailable(Context context) {
        // Fixed in this stub; Play services checks the device and can return an error code.
        return 0;
    }
}
