/*
 * Checks where SplashActivity leads from each starting condition. It runs with a local server, and
 * each test launches the splash, then reads the activity AppDriver reports once things settle. The
 * conditions are signed out, signing in through the driver, already signed in, storage permission
 * refused, and no network.
 */
package pk.valrivik.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;

@RunWith(RobolectricTestRunner.class)
public class StartRoutesTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        AppDriver.startServer();
    }

    @After
    public void tearDown() {
        driver.close();
    }

    private Activity start() {
        driver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        // Returns whatever ends on top once the start flow settles: SignInActivity, MainActivity,
        // DownloadsActivity, or the splash itself.
        return driver.settle(1500, 30000);
    }

    @Test
    public void signedOutReachesSignIn() {
        assertTrue(start() instanceof SignInActivity);
        assertEquals(null, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signingInReachesMainActivityAndIsKept() {
        // Setting the name before start lets the sign-in flow complete as that user.
        driver.userName = "alice";
        assertTrue(start() instanceof MainActivity);
        // The token read back must equal the name used to sign in, so the user signed in by the
        // flow is still current afterwards.
        assertEquals("alice", FirebaseAuth.getInstance().getCurrentUser().getIdToken(false).getResult().getToken());
    }

    @Test
    public void signedInGoesStraightToMainActivity() {
        FirebaseAuth.getInstance().signInWithName("bob");
        assertTrue(start() instanceof MainActivity);
    }

    @Test
    public void refusedPermissionOpensDownloads() {
        // With storage refused, start must route to downloads and not to sign-in or main.
        driver.allowStorage = false;
        assertTrue(start() instanceof DownloadsActivity);
    }

    @Test
    public void offlineShowsTheErrorLayout() {
        Context app = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the device look offline, so the splash stops and shows
        // its error layout with a retry prompt.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = start();
        assertTrue(splash instanceof SplashActivity);
        View error = splash.findViewById(R.id.networkErrorLayout);
        assertNotNull(error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.textViewTapToRetry).getVisibility());
        // The show-downloads link on the error layout opens DownloadsActivity even while offline.
        splash.findViewById(R.id.textViewShowDownloads).performClick();
        assertTrue(driver.settle(1000, 10000) instanceof DownloadsActivity);
    }
}
