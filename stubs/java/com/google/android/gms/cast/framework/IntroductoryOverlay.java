// Stand-in for the Cast IntroductoryOverlay: shows nothing.
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.view.MenuItem;

public class IntroductoryOverlay {
    private IntroductoryOverlay() {
    }

    /**
     * Empty in this stub; the Cast IntroductoryOverlay draws an overlay over the given menu item.
     */
    public void show() {
    }

    public static class Builder {
        public Builder(Activity activity, MenuItem menuItem) {
        }

        public Builder setTitleText(String title) {
            return this;
        }

        public Builder setSingleTime() {
            return this;
        }

        public IntroductoryOverlay build() {
            return new IntroductoryOverlay();
        }
    }
}
