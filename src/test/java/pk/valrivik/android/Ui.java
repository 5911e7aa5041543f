/*
 * Helpers that act as a user would on Robolectric views. start signs in and launches an activity.
 * find walks the shown view tree depth first for a matching TextView, and tap climbs to the
 * nearest clickable ancestor. waitFor and await poll a condition while advancing the main Looper.
 * idle advances the main Looper by 10 ms, and taps and pulls end with it, so work posted by the
 * action runs before the next check.
 */
package pk.valrivik.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import com.google.firebase.auth.FirebaseAuth;

import pk.valrivik.android.activities.MainActivity;

/** What a user does on a screen: finds a text, taps it, waits for the app to show a result. */
public final class Ui {
    private Ui() {
    }

    /** Opens the main screen, as the launcher's start leads to, with the user signed in (null: signed out). */
    public static Activity start(AppDriver driver, String user) {
        return start(driver, user, MainActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    /** Signs the user in (when named) against the API replacement and launches the activity with the intent. */
    public static <T extends Activity> T start(AppDriver driver, String user, Class<T> activityClass, Intent intent) {
        AppDriver.startServer();
        if (user != null) {
            // Sign-in comes before launch, so the user is already signed in when the activity is
            // created.
            FirebaseAuth.getInstance().signInWithName(user);
        }
        return driver.launch(activityClass, intent);
    }

    /** A downward pull from the top of the view, as a user pulls a list to refresh it. */
    public static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The gesture goes down at y 5, moves to y 400 after 50 ms and lifts at 100 ms, all at the
        // view's horizontal middle. That makes a 395-pixel drag downward from near the top.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 400, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 400, 0));
        idle();
    }

    /** The shown TextView with exactly this text, or null. */
    public static TextView text(View root, String text) {
        // contentEquals compares the whole text, so asking for "Play" does not match "Play all".
        return find(root, View.NO_ID, text::contentEquals);
    }

    /**
     * The first shown TextView, in drawing order, whose text the match accepts, passing over the
     * subtree with id skipId; or null.
     */
    public static TextView find(View root, int skipId, Predicate<CharSequence> match) {
        // A view that is not shown is passed over together with everything under it. The skipId
        // check only applies when skipId is not NO_ID; otherwise every view without an id would be
        // skipped.
        if (!root.isShown() || (skipId != View.NO_ID && root.getId() == skipId)) {
            return null;
        }
        // A TextView is tested before its children, so a matching outer view wins over inner ones.
        if (root instanceof TextView && match.test(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are tried in index order and the first hit returns, so the earliest match
            // in drawing order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), skipId, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view, or the nearest parent that handles taps (a list row around its title). */
    public static void tap(View view) {
        View target = view;
        // The climb stops at the first ancestor with a click listener, or at the root when its
        // parent is not a View; in that case the root itself gets the click.
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idle();
    }

    public static void tap(Activity activity, String text) {
        TextView view = text(activity, text);
        if (view == null) {
            // The message lists every text currently on screen, to show what appeared instead.
            throw new AssertionError("No \"" + text + "\" on screen: " + AppDriver.texts(activity.getWindow().getDecorView()));
        }
        tap(view);
    }

    /** Runs the main Looper and lets background work go on until the condition holds (at most timeoutMillis). */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) {
        // Each round advances the main Looper 10 ms and then sleeps 20 ms of real time, so
        // background threads can make progress between checks.
        return AppDriver.until(condition, timeoutMillis, Ui::idle, () -> AppDriver.sleep(20));
    }

    /** Waits until the text shows; fails with what is shown instead. */
    public static TextView await(Activity activity, String text) {
        if (!waitFor(() -> text(activity, text) != null, 10000)) {
            throw new AssertionError("\"" + text + "\" never showed: " + AppDriver.texts(activity.getWindow().getDecorView()));
        }
        // The view is looked up once more because the waiting lambda keeps no result.
        return text(activity, text);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    }

    /** Waits until the middle of the image a view shows has the colour (a placeholder may show first). */
    public static void assertShown(int colour, ImageView view) {
        // The wait's result is ignored on purpose, because the checks below report the failure.
        // They tell apart a missing bitmap from a bitmap of the wrong colour.
        waitFor(() -> shownColor(view) == colour, 10000);
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            throw new AssertionError("no fetched image: " + view.getDrawable());
        }
        org.junit.Assert.assertEquals(colour, shownColor(view));
    }

    private static int shownColor(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            // A drawable that is not a bitmap, such as a placeholder, reads as 0, so the wait
            // continues while a colour other than 0 is wanted.
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples the centre pixel; a 200 by 100 bitmap is read at (100, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The fragment shown in the main content container. */
    public static Fragment content(Activity activity) {
        // Idling first lets pending fragment transactions land before the container is looked up.
        idle();
        return activity.getFragmentManager().findFragmentById(R.id.container);
    }
}
