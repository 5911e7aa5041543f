// Stand-in for Google Mobile Ads' AdRequest (d_2; a_2 its Builder, a() = build).
package com.google.android.gms.ads;

public class d_2 {
    d_2() {
    }

    public static class a_2 {
        /** build */
        public d_2 a() {
            return new d_2();
        }
    }
}
