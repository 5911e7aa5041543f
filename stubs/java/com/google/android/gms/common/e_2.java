// Stand-in for GoogleApiAvailability (scrambled member names as the app calls them): services always available.
package com.google.android.gms.common;

import android.content.Context;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    private e_2() {
    }

    /** getInstance */
    public static e_2 a() {
        return INSTANCE;
    }

    /** isGooglePlayServicesAvailable: 0 = SUCCESS */
    public int c(Context context) {
        return 0;
    }
}
