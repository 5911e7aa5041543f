/*
 * Checks the banner video ad in HomeFragment in both player modes, which AppConstants.is_jw_player
 * selects. setUp signs the user in before launch. tearDown resets the flag and finishes the
 * driver's activities, so neither the mode nor an activity carries into the next test. With
 * "false", an ImaPlayerFragment ad must end with its container hidden; after a trip to the video
 * screen and back, a new ad fragment must replace the first and leave nothing on the back stack.
 * With "true", the helper built at start must stay unchanged.
 */
package pk.valrivik.android.fragments.home.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import app.ima.example.ImaPlayerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.activities.MainActivity;
import pk.valrivik.android.player.PlayerHelper;
import pk.valrivik.android.rest_api_client.models.AppConstants;
import pk.valrivik.android.rest_api_client.models.Video;
import pk.valrivik.android.utils.LoginHelper;

@RunWith(RobolectricTestRunner.class)
public class HomeVideoAdTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        AppDriver.startServer();
        // Signed in before any activity starts, so Home loads as this user.
        FirebaseAuth.getInstance().signInWithName("home-ads");
    }

    @After
    public void tearDown() {
        // The flag is a static string shared by every test, so it is reset to null after each one.
        AppConstants.is_jw_player = null;
        driver.finishAll();
    }

    @Test
    public void theImaAdHidesWhenOverAndEachResumeGetsOneFreshAd() {
        // Set before the activity launches.
        AppConstants.is_jw_player = "false";
        Activity main = driver.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        HomeFragment home = home(main);
        assertTrue(driver.until(() -> adOver(home), 10000));
        // Kept so the check below can prove that returning to Home brought a different ad
        // fragment.
        ImaPlayerFragment first = home.bannerVideoAd;

        LoginHelper.openVideo(main, new Video("9003", "top_video"));
        // The top activity must change away from main, meaning the video screen has started,
        // before it is finished.
        assertTrue(driver.until(() -> driver.top() != main, 10000));
        driver.top().finish();
        // All of these must hold at once: main back on top, a different ad fragment, and that ad
        // also over.
        assertTrue(driver.until(() -> driver.top() == main && home.bannerVideoAd != first && adOver(home), 10000));
        assertEquals(0, home.getChildFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void inJwModeTheLicenceRefusalLeavesThePlayerAsBuilt() {
        AppConstants.is_jw_player = "true";
        Activity main = driver.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        HomeFragment home = home(main);
        assertNotNull(home.jwAdsHelper);
        PlayerHelper built = home.jwAdsHelper;
        // The condition never holds; this lets 1000 ms pass, so a late replacement of the helper
        // would show in the check below.
        driver.until(() -> false, 1000);
        assertSame(built, home.jwAdsHelper);
        assertEquals(View.VISIBLE, home.jwPlayerView.getVisibility());
        assertFalse(home.pendingAdShow);
    }

    /** The ad listener the code gave has run: no ad fragment is left and the placeholder is hidden. */
    private static boolean adOver(HomeFragment home) {
        // The test counts the ad as over only when pendingAdShow is true, the container is GONE
        // and no ImaPlayerFragment child remains.
        return home.pendingAdShow && home.bannerVideoContainer.getVisibility() == View.GONE
                && home.getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof ImaPlayerFragment);
    }

    private HomeFragment home(Activity main) {
        // Home may attach to the container some time after launch, so the lookup is polled before
        // the cast below.
        assertTrue(driver.until(() -> main.getFragmentManager().findFragmentById(pk.valrivik.android.R.id.container) instanceof HomeFragment, 10000));
        return (HomeFragment) main.getFragmentManager().findFragmentById(pk.valrivik.android.R.id.container);
    }
}
