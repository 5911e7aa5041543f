// Stand-in for the Cast IntroductoryOverlay (scrambled member names as the app calls them): shows nothing.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.view.MenuItem;

public class f_2 {
    private f_2() {
    }

    public void show() {
    }

    /** Builder */
    public static class a_2 {
        public a_2(Activity activity, MenuItem menuItem) {
        }

        /** setTitleText */
        public a_2 a(String title) {
            return this;
        }

        /** setSingleTime */
        public a_2 c() {
            return this;
        }

        /** build */
        public f_2 a() {
            return new f_2();
        }
    }
}
