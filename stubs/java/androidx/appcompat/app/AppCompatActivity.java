// Stand-in for appcompat's AppCompatActivity (with FragmentActivity's members), over android.app.Activity.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

/**
 * This extends Activity directly, whereas appcompat's extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
    private FragmentManager fragmentManager;
    private ActionBar actionBar;
    private Toolbar toolbar;

    public FragmentManager getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(getFragmentManager());
        }
        return fragmentManager;
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        if (bar == null) {
            return null;
        }
        if (actionBar == null || actionBar.fw != bar) {
            actionBar = new ActionBar(bar, toolbar);
        }
        return actionBar;
    }

    public void setSupportActionBar(Toolbar toolbar) {
        this.toolbar = toolbar;
        setActionBar(toolbar);
    }
}
