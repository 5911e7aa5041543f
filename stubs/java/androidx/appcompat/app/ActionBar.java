// Stand-in for appcompat's ActionBar, over the framework's android.app.ActionBar (a Toolbar's when one is set as the action bar).
package androidx.appcompat.app;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.Toolbar;

/**
 * This is a concrete class, while appcompat's ActionBar is abstract; every call here goes straight
 * to the framework bar.
 */
public class ActionBar {
    final android.app.ActionBar fw;
    private final Toolbar toolbar;

    ActionBar(android.app.ActionBar fw, Toolbar toolbar) {
        this.fw = fw;
        this.toolbar = toolbar;
    }

    public void setTitle(CharSequence title) {
        fw.setTitle(title);
    }

    public void setTitle(int resId) {
        fw.setTitle(resId);
    }

    public void setSubtitle(CharSequence subtitle) {
        fw.setSubtitle(subtitle);
    }

    public void setLogo(Drawable logo) {
        fw.setLogo(logo);
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        fw.setDisplayHomeAsUpEnabled(showHomeAsUp);
        // The framework's Toolbar action bar has no default up icon; appcompat's takes the theme's.
        if (showHomeAsUp && toolbar != null && toolbar.getNavigationIcon() == null) {
            TypedArray a = toolbar.getContext().obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            toolbar.setNavigationIcon(a.getDrawable(0));
            a.recycle();
        }
    }
}
