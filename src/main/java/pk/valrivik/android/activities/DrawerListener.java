/*
 * Forwards drawer events to the activity's drawerToggle when one exists, and runs the navigation
 * item chosen while the drawer was open only after it has fully closed. The activity records that
 * choice in selectedNavItemId, where a value of -1 means nothing is pending. Three items open a
 * PolicyWebFragment that differs only by its argument. The others share a link, open downloads,
 * settings or the playlist page. Opening the drawer sets the action bar title to the app name.
 */
package pk.valrivik.android.activities;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.drawerlayout.widget.DrawerLayout;

import pk.valrivik.android.R;
import pk.valrivik.android.fragments.PlaylistFragment;
import pk.valrivik.android.fragments.PolicyWebFragment;
import pk.valrivik.android.snackbar.DialogUtils;
import pk.valrivik.android.utils.LoginHelper;

class DrawerListener implements DrawerLayout.DrawerListener {
    /**
     * Shared with the activity: this listener reads its drawerToggle and reads and clears its
     * selectedNavItemId.
     */
    final BaseDrawerActivity activity;

    DrawerListener(BaseDrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        if (activity.drawerToggle != null) {
            activity.drawerToggle.onDrawerStateChanged(newState);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        if (activity.drawerToggle != null) {
            activity.drawerToggle.onDrawerClosed(drawerView);
        }
        // Open the menu item picked while the drawer was open
        if (activity.selectedNavItemId >= 0) {
            int id = activity.selectedNavItemId;
            // The selection is cleared before dispatch, so a later close does not open the same
            // page again; an id with no case does nothing.
            activity.selectedNavItemId = -1;
            switch (id) {
                case R.id.nav_menu_item_htep:
                    Bundle bundleHTEP = new Bundle();
                    // The same string is used as both key and value, so the fragment receives a
                    // single argument that names the page.
                    bundleHTEP.putString("How to earn points", "How to earn points");
                    Fragment fragmentHTEP = new PolicyWebFragment();
                    fragmentHTEP.setArguments(bundleHTEP);
                    activity.openDrawerPage(fragmentHTEP);
                    break;
                case R.id.nav_menu_item_contactus:
                    Bundle bundleCUS = new Bundle();
                    bundleCUS.putString("Contact Us", "Contact Us");
                    Fragment fragmentCUS = new PolicyWebFragment();
                    fragmentCUS.setArguments(bundleCUS);
                    activity.openDrawerPage(fragmentCUS);
                    break;
                case R.id.nav_menu_item_giftshop:
                    Bundle bundleGS = new Bundle();
                    bundleGS.putString("Gift Shop", "Gift Shop");
                    Fragment fragmentGS = new PolicyWebFragment();
                    fragmentGS.setArguments(bundleGS);
                    activity.openDrawerPage(fragmentGS);
                    break;
                case R.id.nav_menu_item_share_app:
                    // The share text is the fixed link; the third argument is passed as null.
                    DialogUtils.shareLink(activity, "https://app-link.example/share", null);
                    break;
                case R.id.nav_menu_item_my_downloads:
                    LoginHelper.openDownloads(activity);
                    break;
                case R.id.nav_menu_item_my_playlists:
                    PlaylistFragment playlistFragment = new PlaylistFragment();
                    activity.openDrawerPage(playlistFragment);
                    break;
                case R.id.nav_menu_item_settings:
                    LoginHelper.openSettings(activity);
                    break;
            }
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        if (activity.drawerToggle != null) {
            activity.drawerToggle.onDrawerSlide(drawerView, slideOffset);
        }
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        if (activity.drawerToggle != null) {
            activity.drawerToggle.onDrawerOpened(drawerView);
        }
        if (activity.getSupportActionBar() != null) {
            // Nothing in this listener restores the previous title when the drawer closes.
            activity.getSupportActionBar().setTitle(R.string.app_name);
        }
    }
}
