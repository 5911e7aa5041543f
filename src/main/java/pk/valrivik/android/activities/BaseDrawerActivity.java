/*
 * Supplies the toolbar, navigation drawer and Cast hooks shared by the activities that extend it.
 * A subclass sets its content view and then calls setupToolbar, which makes the layout's toolbar
 * the support action bar. When the layout has a DrawerLayout, setupToolbar also wires an
 * ActionBarDrawerToggle, a navigation listener and a toolbar navigation click that calls
 * onNavigationClick. Methods that use toolbar or drawerToggle without a check depend on that call
 * having run; the others test drawerToggle or drawerLayout for null, which covers layouts without
 * a drawer. Between onResume and onPause the activity listens for back stack changes, which resync
 * the drawer indicator, and for Cast state changes when Play services was available at onCreate.
 */
package pk.valrivik.android.activities;

import android.app.FragmentManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.mediarouter.app.MediaRouteButton;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;

import pk.valrivik.android.R;


/**
 * Base handler for main Activities that need to have an app drawer.
 */
public abstract class BaseDrawerActivity extends AppCompatActivity {
    /**
     * Package-visible, so CastButtonVisibilityListener logs under the same tag.
     */
    static final String TAG = "pk.valrivik.android.activities.H";


    /**
     * Holds -1 until a drawer item is selected, then the id of the last selected item.
     */
    int selectedNavItemId = -1;
    /**
     * Stays null before setupToolbar and when the layout has no DrawerLayout.
     */
    ActionBarDrawerToggle drawerToggle;
    /**
     * Not assigned in this class; CastButtonVisibilityListener skips the tooltip while it is null.
     */
    MenuItem mediaRouteMenuItem;

    // Set once the toolbar has been set up.
    private boolean toolbarReady;

    /**
     * Kept in a final field so that onPause removes the same listener instance that onResume
     * added; the target method tolerates a null toggle.
     */
    private final FragmentManager.OnBackStackChangedListener backStackListener = this::syncDrawerStateIfAvailable;

    /**
     * Added to the drawer in setupToolbar, next to the toggle.
     */
    private final DrawerLayout.DrawerListener drawerListener = new DrawerListener(this);

    private Toolbar toolbar;
    private DrawerLayout drawerLayout;

    private CastContext castContext;
    /**
     * The same instance is added in onResume and removed in onPause.
     */
    private CastStateListener castStateListener = new CastButtonVisibilityListener(this);


    /**
     * Requires setupToolbar to have run. Shows only when the route item's action view is a
     * MediaRouteButton.
     */
    void showCastTooltip() {
        final View view = toolbar.getMenu()
                .findItem(R.id.media_route_menu_item)
                .getActionView();
        if (view != null && view instanceof MediaRouteButton) {
            // The overlay is anchored to mediaRouteMenuItem, not to the view found above, and
            // setSingleTime limits it to its first showing.
            IntroductoryOverlay.Builder builder = new IntroductoryOverlay.Builder(this, mediaRouteMenuItem);
            builder.setTitleText("Touch to connect to a Google Cast device");
            builder.setSingleTime();
            final IntroductoryOverlay tooltip = builder.build();
            tooltip.show();
        }
    }

    protected MediaControllerCompat getSupportMediaController() {
        // Returns the controller attached through setMediaController, or null if none has been
        // attached.
        return MediaControllerCompat.getMediaController(this);
    }


    public Toolbar getToolbar() {
        return toolbar;
    }





    /**
     * Call this method to propagate call to superclass instead of intercepting the call
     */
    public void callSuperOnBackPressed() {
        // Skips the drawer and fragment back stack handling in onBackPressed below.
        super.onBackPressed();
    }

    protected void openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(Gravity.START);
        }
    }

    protected void syncDrawerState() {
        // Requires a drawer; unlike syncDrawerStateIfAvailable, it does not check for a null
        // toggle.
        drawerToggle.syncState();
    }

    protected void syncDrawerStateIfAvailable() {
        if (drawerToggle == null) return;
        drawerToggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // Do not go back if drawer is open!
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {

            // Closing the drawer uses up the back press.
            drawerLayout.closeDrawers();
        } else {
            // This is the framework android.app FragmentManager, so only fragments added through
            // getFragmentManager are popped here.
            final FragmentManager fm = getFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStack();
            } else {
                // With an empty back stack, the default behaviour applies.
                super.onBackPressed();
            }
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (drawerToggle != null) {
            // Lets the toggle recompute its indicator for the new configuration.
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    /// Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "Activity onCreate");
        // 0: Google Play services available
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == 0) {
            // Otherwise castContext stays null, and onResume and onPause skip the Cast listener.
            castContext = CastContext.getSharedInstance(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Fills the action bar menu from R.menu.main.
        this.getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns
        // true, then it has handled the app icon touch event
        if (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) {
            // The toggle handles the home item while its drawer indicator is enabled.
            return true;
        }

        if (item != null && item.getItemId() == android.R.id.home) {
            // Without toggle handling, home acts as back, so an open drawer closes first.
            this.onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.castContext != null) {
            castContext.removeCastStateListener(castStateListener);
        }
        // Pairs with the registration in onResume.
        this.getFragmentManager()
                .removeOnBackStackChangedListener(backStackListener);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (drawerToggle != null) {
            // Runs after the saved state is restored, so the indicator matches a drawer that was
            // restored open.
            drawerToggle.syncState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.castContext != null) {
            castContext.addCastStateListener(castStateListener);
        }
        this.getFragmentManager().addOnBackStackChangedListener(backStackListener);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }



    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Requires setupToolbar to have run, since toolbar is only assigned there.
        toolbar.setTitle(title);
    }

    protected void setupToolbar(String theTitle) {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar == null) {
            // The caller must have set a content view containing R.id.toolbar first.
            throw new IllegalStateException("Layout is required to include a Toolbar with id '"
                    + "toolbar" + "'");
        }
        // Inflating onto the toolbar lets showCastTooltip find R.id.media_route_menu_item in
        // toolbar.getMenu().
        toolbar.inflateMenu(R.menu.main);


        toolbar.setTitle(theTitle);
        toolbar.setSubtitle(null);
        toolbar.setLogo(R.drawable.actionbar_icon);


        // From here on getSupportActionBar() wraps this toolbar, so subclasses adjust title and
        // logo after this call.
        setSupportActionBar(toolbar);

        drawerLayout = findViewById(R.id.drawer_layout);

        if (drawerLayout != null) {
            NavigationView drawerView = findViewById(R.id.drawer_nav_view);
            if (drawerView == null) {
                throw new IllegalStateException("Layout requires a NavigationView " + "with id '" + "nav_view" + "'");
            }



            // The two strings are the accessibility descriptions for the open and closed drawer.
            drawerToggle = new ActionBarDrawerToggle(
                    this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
            // Replaces the click handler the toggle installs on the toolbar, so taps go to
            // onNavigationClick instead of toggling the drawer.
            toolbar.setNavigationOnClickListener(v -> onNavigationClick());
            // As a drawer listener, the toggle animates its indicator while the drawer slides.
            drawerLayout.addDrawerListener(drawerToggle);
            drawerLayout.addDrawerListener(drawerListener);
            setupNavigationListener(drawerView);
            // Brings the new indicator in line with the drawer's current state.
            syncDrawerStateIfAvailable();
        }

        // Only activities that implement the toolbar can be ready.
        this.toolbarReady = true;
    }

    protected void setMediaController(MediaControllerCompat mediaController) {
        // getSupportMediaController reads back what is stored here.
        MediaControllerCompat.setMediaController(this, mediaController);
    }

    /**
     * Set the selected toolbar title, independent of the default activity title.
     */
    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        // Requires setupToolbar to have run.
        toolbar.setTitle(titleId);
    }

    protected void setDrawerIndicatorEnabled(boolean enable) {
        // Requires a drawer. Passing false makes the toolbar show its normal navigation icon
        // instead of the drawer indicator.
        drawerToggle.setDrawerIndicatorEnabled(enable);
    }


    /**
     * Finish setup of the navigationDrawer;
     * Set call when clicked on each of its items
     */
    private void setupNavigationListener(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                menuItem -> {
                    menuItem.setChecked(true);
                    selectedNavItemId = menuItem.getItemId();
                    // Close the drawer when an item is clicked

                    drawerLayout.closeDrawers();
                    // Returning true displays the tapped item as the selected one.
                    return true;
                });
    }


    protected void openDrawerPage(Fragment event) {
    }

    /**
     * Navigation affordance click (in our case the app icon).
     * Subclasses specify the action by implementing this method.
     */
    protected abstract void onNavigationClick();
}
