// Stand-in for appcompat's AppCompatActivity (with FragmentActivity's members), over android.app.Activity; scrambled member names as the app calls them.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

public class AppCompatActivity extends Activity {
    private FragmentManager fragmentManager;
    private a_2 actionBar;
    private Toolbar toolbar;

    /** getSupportFragmentManager */
    public FragmentManager A() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }

    /** getSupportActionBar */
    public a_2 F() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (actionBar == null || actionBar.fw != bar) {
            actionBar = new a_2(bar, toolbar);
        }
        return actionBar;
    }

    public ActionBar getSupportActionBar() {
        return F();
    }

    /** setSupportActionBar */
    public void a(Toolbar toolbar) {
        this.toolbar = toolbar;
        setActionBar(toolbar);
    }
}
