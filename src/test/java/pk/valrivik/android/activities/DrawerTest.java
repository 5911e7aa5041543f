/*
 * Checks the navigation drawer of MainActivity through Robolectric, with a local server running
 * and a signed-in user. Each drawer item is picked by opening the drawer through the toolbar's
 * image button and tapping the row showing the item's text. The test then checks one of three
 * outcomes: a web page in the container fragment, the playlist page, or a new activity or chooser
 * that AppDriver records. The static helpers withText and tap are also imported by SettingsTest.
 */
package pk.valrivik.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.drawerlayout.widget.DrawerLayout;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;
import pk.valrivik.android.fragments.PlaylistFragment;
import pk.valrivik.android.fragments.PolicyWebFragment;

/** The drawer's items, and back with the drawer open. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * One driver per test instance, and JUnit makes a fresh instance per test, so activities and
     * recorded intents are not carried from one test to the next.
     */
    private final AppDriver driver = new AppDriver();
    private MainActivity main;

    @Before
    public void setUp() {
        AppDriver.startServer();
        // The user must be signed in before MainActivity is launched, so that the drawer opens on
        // a signed-in session.
        FirebaseAuth.getInstance().signInWithName("drawer-user");
        main = driver.launch(MainActivity.class, new Intent());
        driver.settle(500, 20000);
    }

    /** The view showing exactly this text, among the shown ones. */
    static View withText(View view, String text) {
        // Walks the tree depth-first in child order and returns the first shown TextView whose
        // text equals the given text, or null if none does. contentEquals compares the characters
        // of any CharSequence, so styled text still matches, and hidden copies of the same text
        // are skipped.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text, or its nearest ancestor that takes taps. */
    static void tap(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        // The matched text is often a plain label inside a clickable row, so the walk climbs
        // parents until one has a click listener. The text must be on screen, or withText gives
        // null and the loop fails on its first check.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private void openDrawer() {
        // Clicks every ImageButton directly under the toolbar, which includes the navigation
        // toggle, then asserts the drawer really opened.
        for (int i = 0; i < main.getToolbar().getChildCount(); i++) {
            if (main.getToolbar().getChildAt(i) instanceof ImageButton) {
                main.getToolbar().getChildAt(i).performClick();
            }
        }
        assertTrue(drawerOpen());
    }

    private boolean drawerOpen() {
        return ((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START);
    }

    private Activity pick(String item) {
        openDrawer();
        tap(main, item);
        // Returns the activity AppDriver reports after settling: main for items that swap the
        // container fragment, or the newly started screen for the others.
        return driver.settle(300, 5000);
    }

    private Fragment page() {
        return main.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void drawerItemsOpenTheirPagesAndScreens() {
        // Each row holds the drawer label, the expected toolbar title and the URL the WebView must
        // have loaded. Label and title differ in case for two rows (for example "Contact us"
        // against "Contact Us").
        String[][] pages = {
                {"How to earn points", "How to earn points", "https://music-app.example/earn-reward-points.html"},
                {"Contact us", "Contact Us", "https://music-app.example/contact.html"},
                {"Gift shop", "Gift Shop", "https://music-app.example/gift-shop.html"}};
        for (String[] p : pages) {
            // Main must stay on top, because these pages replace the fragment in R.id.container
            // and start no activity.
            assertEquals(main, pick(p[0]));
            assertTrue(page() instanceof PolicyWebFragment);
            assertEquals(p[1], main.getToolbar().getTitle().toString());
            WebView web = page().getView().findViewById(R.id.webView);
            assertEquals(p[2], shadowOf(web).getLastLoadedUrl());
        }
        pick("My playlists");
        assertTrue(page() instanceof PlaylistFragment);

        pick("Share app");
        // Share goes outside the app, so it is read from the last intent AppDriver recorded: a
        // chooser that wraps the real send intent in EXTRA_INTENT.
        Intent chooser = driver.externalIntents.get(driver.externalIntents.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("https://app-link.example/share",
                chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        assertTrue(pick("My downloads") instanceof DownloadsActivity);
        // Closes DownloadsActivity so that main is on top again before Settings is picked through
        // its drawer.
        driver.top().finish();
        driver.settle(300, 5000);
        assertTrue(pick("Settings") instanceof SettingsActivity);
    }

    @Test
    public void backClosesAnOpenDrawerFirstThenLeavesThePage() {
        pick("Contact us");
        openDrawer();
        // With the drawer open, the first back press only closes the drawer and leaves the web
        // page in the container.
        main.onBackPressed();
        assertFalse(drawerOpen());
        assertTrue(page() instanceof PolicyWebFragment);

        // The second back press leaves the web page, yet main must not finish, so back returns to
        // an earlier page and does not exit.
        main.onBackPressed();
        driver.settle(300, 5000);
        assertFalse(page() instanceof PolicyWebFragment);
        assertFalse(main.isFinishing());
    }
}
