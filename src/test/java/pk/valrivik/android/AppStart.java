/*
 * Runs the app for viewing rather than checking anything. It starts the API replacement, then
 * gives the driver a screen listener that prints each new screen and saves a numbered PNG of it.
 * Only after that does it launch SplashActivity with the launcher's intent and let the driver run.
 * The listener has to be in place before launch, or the first screens would go unreported.
 */
package pk.valrivik.android;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import apiserver.ApiServer;
import pk.valrivik.android.activities.SplashActivity;

/**
 * The start (not a test): runs the API replacement, points the app at it and launches the
 * launcher activity as the system would, printing each screen and writing its PNG under
 * target/screens/. With -Dstart.user=NAME it signs in as NAME; without, it stops at sign-in.
 * Run: mvn -B test -Dtest=AppStart -Dstart.user=alice
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = AppDriver.startServer();
        System.out.println("API replacement at " + server.baseUrl());
        AppDriver driver = new AppDriver();
        // System.getProperty returns null when -Dstart.user is absent, and that null is what
        // userName receives.
        driver.userName = System.getProperty("start.user");
        // One-element arrays serve as mutable state, because the lambda can only capture
        // effectively final locals.
        int[] count = {0};
        String[] last = {null};
        driver.screenListener = (Activity activity, String title, List<String> texts) -> {
            String screen = activity.getClass().getSimpleName() + " | " + title + " | " + texts;
            // A report equal to the previous one is dropped, so the same activity, title and texts
            // reported twice in a row yield one line and one PNG.
            if (screen.equals(last[0])) {
                return;
            }
            last[0] = screen;
            System.out.println("SCREEN " + screen);
            try {
                // The count rises only for new screens, and %02d pads it; the third new screen, if
                // shown by SplashActivity, is saved as 03-SplashActivity.png.
                AppDriver.writePng(activity, new File("target/screens",
                        String.format("%02d-%s.png", ++count[0], activity.getClass().getSimpleName())));
            } catch (Exception e) {
                // A screen that cannot be drawn is only printed, so the run goes on to the next
                // screen.
                System.out.println("could not draw " + activity + ": " + e);
            }
        };
        // Uses the same action and category the system uses to start an app from the launcher.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        driver.launch(SplashActivity.class, launcher);
        driver.settle(3000, 60000);
    }
}
