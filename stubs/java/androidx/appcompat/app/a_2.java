// Stand-in for appcompat's ActionBar under its scrambled name a_2 (scrambled members), a subclass of the ActionBar stand-in.
package androidx.appcompat.app;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.widget.Toolbar;

public class a_2 extends ActionBar {
    private final Toolbar toolbar;

    a_2(android.app.ActionBar fw, Toolbar toolbar) {
        super(fw);
        this.toolbar = toolbar;
    }

    /** setTitle */
    public void b(CharSequence title) {
        fw.setTitle(title);
    }

    /** setTitle */
    public void c(int resId) {
        fw.setTitle(resId);
    }

    /** setSubtitle */
    public void a(CharSequence subtitle) {
        fw.setSubtitle(subtitle);
    }

    /** setLogo */
    public void b(Drawable logo) {
        fw.setLogo(logo);
    }

    /** setDisplayHomeAsUpEnabled */
    public void d(boolean showHomeAsUp) {
        fw.setDisplayHomeAsUpEnabled(showHomeAsUp);
        // The framework's Toolbar action bar has no default up icon; appcompat's takes the theme's.
        if (showHomeAsUp && toolbar != null && toolbar.getNavigationIcon() == null) {
            TypedArray a = toolbar.getContext().obtainStyledAttributes(new int[]{android.R.attr.homeAsUpIndicator});
            toolbar.setNavigationIcon(a.getDrawable(0));
            a.recycle();
        }
    }
}
