/*
 * Tests SettingsActivity and its About Us section. Each case launches the screen on a running
 * server, taps rows by their shown text with DrawerTest's helpers, and checks either the screen's
 * text or the last intent AppDriver recorded as leaving the app. The cases cover rating, including
 * the web fallback when no store app handles the store link, sharing, the two sign-out controls,
 * and the four About Us buttons that open WebviewActivity. Sign-in state is set per test before
 * the screen opens, so each case sees the visibility it expects.
 */
package pk.valrivik.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pk.valrivik.android.activities.DrawerTest.tap;
import static pk.valrivik.android.activities.DrawerTest.withText;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.Toolbar;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;

/** Settings, About Us and the web pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    /**
     * Returns the activity AppDriver reports after settling, which is the new SettingsActivity.
     */
    private Activity openSettings() {
        driver.launch(SettingsActivity.class, new Intent());
        return driver.settle(200, 5000);
    }

    /**
     * Joins every text in the window into one string, used both for contains checks and as the
     * failure message.
     */
    private static String texts(Activity activity) {
        return AppDriver.texts(activity.getWindow().getDecorView()).toString();
    }

    /**
     * Intents that leave the app are recorded in order, so the last entry belongs to the latest
     * tap.
     */
    private Intent lastExternal() {
        return driver.externalIntents.get(driver.externalIntents.size() - 1);
    }

    @Test
    public void settingsShowsTheVersionRatesSharesAndOpensAboutUs() {
        FirebaseAuth.getInstance().signInWithName("settings-user");
        Activity settings = openSettings();
        assertEquals("Settings", ((Toolbar) settings.findViewById(R.id.activity_preference_toolbar)).getTitle().toString());
        // The version row must show version "1.0"; the whole text is the failure message.
        assertTrue(texts(settings), texts(settings).contains("App version, 1.0"));

        tap(settings, "Rate the app");
        driver.settle(200, 3000);
        assertEquals(Uri.parse("market://details?id=pk.valrivik.android"), lastExternal().getData());

        tap(settings, "Share the app");
        driver.settle(200, 3000);
        // Sharing goes through a chooser whose wrapped send intent carries the app link as its
        // text.
        assertEquals("https://links.example/share", lastExternal().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));

        tap(settings, "About us");
        driver.settle(200, 3000);
        // About Us opens inside the settings activity, so the same activity must now show its
        // title and the privacy policy button.
        assertTrue(texts(settings), texts(settings).contains("About Us"));
        assertTrue(settings.findViewById(R.id.privacyPolicyBtn).isShown());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutAStore() {
        Activity settings = openSettings();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=pk.valrivik.android"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(web, browser);

        tap(settings, "Rate the app");
        driver.settle(200, 3000);
        // The recorded intent must carry the https page, which proves the market failure fell back
        // to the web link.
        assertEquals(web.getData(), lastExternal().getData());
    }

    @Test
    public void logoutShowsOnlyWhenSignedInAndSignsOutBothWays() {
        Activity signedOut = openSettings();
        // Signed out, neither the sign-out row nor the logout button may show.
        assertNull(withText(signedOut.getWindow().getDecorView(), "Sign out of your account"));
        assertFalse(signedOut.findViewById(R.id.activity_preference_btn_logout).isShown());
        // Finishes this instance so the signed-in launch below becomes the top activity.
        signedOut.finish();
        driver.settle(200, 3000);

        FirebaseAuth.getInstance().signInWithName("logout-pref");
        Activity settings = openSettings();
        // The sign-out row must clear the current user and finish settings at once, without
        // settling.
        tap(settings, "Sign out of your account");
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(settings.isFinishing());

        FirebaseAuth.getInstance().signInWithName("logout-button");
        // A second user is signed in so that the separate logout button can be checked on its own.
        settings = openSettings();
        View button = settings.findViewById(R.id.activity_preference_btn_logout);
        assertTrue(button.isShown());
        button.performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutUsButtonsOpenTheirPagesInTheWebScreen() {
        Activity settings = openSettings();
        tap(settings, "About us");
        driver.settle(200, 3000);
        // Each row holds the button id, the web screen's toolbar title and the URL its WebView
        // must load.
        Object[][] pages = {
                {R.id.privacyPolicyBtn, "Privacy Policy", "https://privacy-host.example/privacy.html"},
                {R.id.termsConditionBtn, "Terms & Conditions", "https://music-app.example/terms-condition.html"},
                {R.id.rppTermsConditionBtn, "RPP Terms & Conditions", "https://music-app.example/rpp-terms-condition.html"},
                {R.id.rppAboutCompBtn, "About Company", "https://music-app.example/about-us.html"}};
        for (Object[] p : pages) {
            settings.findViewById((Integer) p[0]).performClick();
            // Settling returns the top activity, which must be the WebviewActivity this button
            // opened.
            Activity web = driver.settle(700, 5000);
            assertTrue(String.valueOf(web), web instanceof WebviewActivity);
            assertEquals(p[1], ((Toolbar) web.findViewById(R.id.activity_preference_toolbar)).getTitle().toString());
            assertEquals(p[2], shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            // the toolbar's back button
            AppDriver.find(web.findViewById(R.id.activity_preference_toolbar), ImageButton.class).performClick();
            assertEquals(settings, driver.settle(200, 3000));
        }
    }
}
