/*
 * Stands in for the Android system around the app in Robolectric tests. It keeps its own stack of
 * activity controllers, and each step drains the activities and services the app started, closes
 * finished activities, runs queued downloads, answers permission requests and types or taps for
 * the user on known screens. launch binds the playback service and pushes the first activity;
 * settle and until repeat step while idling the main Looper, until the app goes quiet or a
 * condition holds; close tears everything down top first. The API server and the running playback
 * service are static and shared by every driver in the process, while the stack, answered requests
 * and recorded intents belong to one driver.
 */
package pk.valrivik.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.service.media.MediaBrowserService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import apiserver.ApiServer;
import pk.valrivik.android.services.PlaybackService;

/**
 * Plays the system's part for the app under Robolectric: starts the activities the app starts,
 * hands results back, answers permission requests as a user tapping Allow would, fetches what
 * the app gives the download manager, and runs the main Looper while the app's background work
 * completes.
 */
public class AppDriver {
    /** What a screen shows: its activity, title and visible texts. */
    public interface ScreenListener {
        /**
         * The texts are the trimmed, non-blank texts of the shown TextViews in the window, in tree
         * order.
         */
        void onScreen(Activity activity, String title, List<String> texts);
    }

    /**
     * One stack slot; requestCode is -1 for activities started by launch, and step only hands a
     * result back when it is 0 or more.
     */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    /**
     * Compared by identity, so the same request object is answered once however many rounds see
     * it, while a new request with equal contents is still answered.
     */
    private final Set<Object> answeredPermissions = java.util.Collections.newSetFromMap(new IdentityHashMap<>());
    /** Intents the app sent to other apps (share sheets, the store, the browser). */
    public final List<Intent> externalIntents = new ArrayList<>();
    /** Intents of the app's own activities that the app started, in order. */
    public final List<Intent> startedActivities = new ArrayList<>();
    /**
     * Typed into SignInActivity when not null; while null, the sign-in screen is left alone.
     */
    public String userName;
    /**
     * Decides storage both for fragment permission requests and for which button of
     * PermissionActivity is tapped.
     */
    public boolean allowStorage = true;
    public ScreenListener screenListener;

    /**
     * Permission requests reach the system as started activities with this action; step answers
     * them instead of starting an activity.
     */
    private static final String REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private static ApiServer server;

    /**
     * Starts the API replacement on a free loopback port, once, and points the app at it. The
     * app's Retrofit clients are static, so one server serves every test of a run.
     */
    public static synchronized ApiServer startServer() {
        // Port 0 lets the server pick a free port; both app URLs point at the same base, and
        // synchronized keeps concurrent callers from starting two servers.
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("valrivik.api.url", server.baseUrl());
            System.setProperty("valrivik.constants.url", server.baseUrl());
        }
        return server;
    }

    /** The playback service, created and bound as the system does for the app's media browser. */
    public PlaybackService service;
    /** One playback service runs per process: a new run's replaces the one an earlier run left. */
    private static PlaybackService running;

    private void bindPlaybackService() {
        // Already bound for this driver, so a second launch reuses the same service.
        if (service != null) {
            return;
        }
        // A service left by an earlier driver that never closed is destroyed first, so only one
        // ever runs.
        if (running != null) {
            running.onDestroy();
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(MediaBrowserService.SERVICE_INTERFACE).setClass(app, PlaybackService.class);
        service = Robolectric.buildService(PlaybackService.class, bind).create().get();
        running = service;
        // Registers the service's binder for its component, so the app's bindService to
        // PlaybackService receives this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackService.class), service.onBind(bind));
    }

    public <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        bindPlaybackService();
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent);
        // Pushed with request code -1: nothing waits for this activity's result.
        stack.add(new Entry(controller, intent, -1));
        controller.setup();
        return controller.get();
    }

    /** Ends the run as the system would: destroys the activities, top first, then the service. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = stack.get(i).controller;
            // Only the top entry is still resumed; lower ones were paused and stopped when
            // something was pushed over them.
            if (i == stack.size() - 1) {
                controller.pause().stop();
            }
            controller.destroy();
        }
        stack.clear();
        // Destroys the service only if it is still the process-wide one, then clears running so
        // the next bind does not destroy it again.
        if (service != null && service == running) {
            service.onDestroy();
            running = null;
        }
        service = null;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** The user leaves the app and comes back to the top activity. */
    public void leaveAndReturn() {
        // The full lifecycle of leaving and coming back: pause, stop, restart, resume.
        stack.get(stack.size() - 1).controller.pause().stop().restart().resume();
    }

    /** Recreates the top activity from its saved state, as a configuration change does. */
    public Activity recreateTop() {
        stack.get(stack.size() - 1).controller.recreate();
        return top();
    }

    /** Runs the app until nothing changes for quietMillis, or until timeoutMillis. */
    public Activity settle(long quietMillis, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper clock by 50 ms, so delayed posts and timers run, unlike
            // in until.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Any change restarts the quiet period; for example with quietMillis 500 the loop ends
            // once 500 ms of real time pass with no change, or sooner if every activity has
            // finished.
            if (step()) {
                quietSince = System.currentTimeMillis();
            } else if (stack.isEmpty()) {
                break;
            } else if (System.currentTimeMillis() - quietSince > quietMillis) {
                break;
            }
            try {
                // Real sleep lets the app's background threads progress between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        // The screen is reported once more after settling so the listener sees the final state.
        report();
        return top();
    }

    /**
     * Runs the app and the system's part without moving the clock (timers and delayed posts wait)
     * until the condition holds or timeoutMillis pass; returns whether it holds.
     */
    public boolean until(java.util.function.BooleanSupplier condition, long timeoutMillis) {
        return until(condition, timeoutMillis, () -> {
            // Idling before and after step runs both what the app posted and what step's lifecycle
            // calls posted, all within the same round.
            shadowOf(Looper.getMainLooper()).idle();
            step();
            shadowOf(Looper.getMainLooper()).idle();
        }, () -> sleep(20));
    }

    /**
     * The tests' one wait loop: runs a round of the app, checks the condition, and (while it does
     * not hold) lets time pass between rounds, until it holds or timeoutMillis pass; returns
     * whether it holds. The callers choose how far a round moves the app's clock.
     */
    public static boolean until(java.util.function.BooleanSupplier condition, long timeoutMillis,
            Runnable round, Runnable between) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // The round runs before the first check, so even a timeout of 0 checks the condition
            // once; between only runs after a failed check while time remains.
            round.run();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            between.run();
            // An interrupt caught by sleep is restored as the flag, which ends the wait with
            // false.
            if (Thread.currentThread().isInterrupted()) {
                return false;
            }
        }
    }

    /** Sleeps real time; an interrupt is kept for the wait loop to see. */
    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so the caller's loop can see it.
            Thread.currentThread().interrupt();
        }
    }

    /** Finishes every activity still open and lets the system end them (their timers and players stop). */
    public void finishAll() {
        for (Entry entry : stack) {
            // finish only marks the activities; step then destroys them and resumes callers as it
            // does for any finished activity.
            entry.controller.get().finish();
        }
        step();
    }

    /** One round of the system's part; true when something changed. */
    private boolean step() {
        boolean changed = false;
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
            // Reported before handling, so the listener sees the screen that made the request.
            report();
            changed = true;
            // Answered as the top activity's fragment request; with an empty stack the intent
            // falls through to the ordinary handling below.
            if (REQUEST_PERMISSIONS.equals(started.intent.getAction()) && !stack.isEmpty()) {
                answerFragmentPermissions(stack.get(stack.size() - 1).controller.get(), started.intent);
                continue;
            }
            Class<? extends Activity> target = activityClass(started.intent);
            // No component or an unknown class means another app's activity, so the intent is only
            // recorded.
            if (target == null) {
                externalIntents.add(started.intent);
                continue;
            }
            startedActivities.add(started.intent);
            Entry caller = stack.isEmpty() ? null : stack.get(stack.size() - 1);
            // Single-top applies when the flag or the manifest asks for it, the top is already of
            // the target class and it is not finishing.
            if (caller != null && singleTop(started.intent, target)
                    && caller.controller.get().getClass() == target && !caller.controller.get().isFinishing()) {
                // Single-top onto the same activity: the system pauses it, hands it the intent
                // instead and resumes it.
                caller.controller.pause().newIntent(started.intent).resume();
                continue;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(target, started.intent);
            // A finishing caller is not paused here, since the loop below pauses and destroys it
            // in this same step.
            if (caller != null && !caller.controller.get().isFinishing()) {
                caller.controller.pause().stop();
            }
            // The result request code is kept so the caller gets the result back when this
            // activity finishes.
            stack.add(new Entry(controller, started.intent, started.requestCode));
            controller.setup();
        }
        Intent command;
        // Only commands for PlaybackService are forwarded, with flags 0 and start id 1; other
        // started services are drained and ignored.
        while ((command = shadowOf(app).getNextStartedService()) != null) {
            changed = true;
            if (command.getComponent() != null && command.getComponent().getClassName().equals(PlaybackService.class.getName())) {
                service.onStartCommand(command, 0, 1);
            }
        }
        changed |= runDownloads(app);
        // Walking top-down keeps indexes valid after a removal, and a chain of finishing
        // activities unwinds in one step because each removal makes the next one the top.
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry entry = stack.get(i);
            Activity activity = entry.controller.get();
            if (!activity.isFinishing()) {
                continue;
            }
            changed = true;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            entry.controller.pause().stop().destroy();
            if (wasTop && !stack.isEmpty()) {
                Entry caller = stack.get(stack.size() - 1);
                // For example, if A started B with request code 7 and B finished with RESULT_OK, A
                // receives B's intent, RESULT_OK and B's result data, then restarts and resumes.
                if (entry.requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(activity);
                    shadowOf(caller.controller.get()).receiveResult(entry.intent, shadow.getResultCode(), shadow.getResultIntent());
                }
                // A caller that is itself finishing is not resumed; the next iteration removes it.
                if (!caller.controller.get().isFinishing()) {
                    caller.controller.restart().resume();
                }
            }
        }
        Activity top = top();
        if (top != null) {
            // Permission answers and simulated input only ever go to the top activity.
            changed |= answerPermissions(top);
            changed |= actAsUser(top);
        }
        return changed;
    }

    /**
     * The download manager's part: each queued download is fetched to its destination, marked
     * successful (failed when the fetch fails) and announced with ACTION_DOWNLOAD_COMPLETE.
     */
    private boolean runDownloads(Application app) {
        DownloadManager manager = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        List<Long> finished = new ArrayList<>();
        try (Cursor cursor = manager.query(new DownloadManager.Query())) {
            while (cursor.moveToNext()) {
                int status = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
                // Finished downloads are skipped, so each download is fetched and announced only
                // once.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    continue;
                }
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_ID));
                String source = cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_URI));
                // The source is read with a real URL connection and copied over any existing file;
                // any exception on the way marks the download failed.
                try (InputStream in = new URL(source).openStream()) {
                    File file = new File(Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI))).getPath());
                    file.getParentFile().mkdirs();
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    status = DownloadManager.STATUS_SUCCESSFUL;
                } catch (Exception e) {
                    status = DownloadManager.STATUS_FAILED;
                }
                // The shadow request's status is what later cursor queries report, so the app sees
                // the outcome.
                shadowOf(shadowOf(manager).getRequest(id)).setStatus(status);
                finished.add(id);
            }
        }
        // Broadcasts go out after the cursor is closed, one per finished download, carrying its
        // id.
        for (long id : finished) {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        }
        return !finished.isEmpty();
    }

    /**
     * A fragment's permission request reaches the system as this intent; the answer goes back to
     * the fragment as a result. Storage follows allowStorage, anything else is allowed.
     */
    private void answerFragmentPermissions(Activity activity, Intent request) {
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            // Names ending in _EXTERNAL_STORAGE follow allowStorage; every other permission is
            // granted.
            boolean storage = names[i].endsWith("_EXTERNAL_STORAGE");
            results[i] = !storage || allowStorage ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (results[i] == PackageManager.PERMISSION_GRANTED) {
                // Granted names are also granted on the shadow application, so later permission
                // checks in the app see them.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names[i]);
            }
        }
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The answer is delivered against the original request intent with RESULT_OK, carrying
        // names and results in the extras a permission request result uses.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }

    private static boolean singleTop(Intent intent, Class<? extends Activity> target) {
        // The intent flag wins; otherwise the manifest launch mode decides, and an activity the
        // package manager cannot find is treated as not single-top.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            return true;
        }
        Application app = RuntimeEnvironment.getApplication();
        try {
            return app.getPackageManager().getActivityInfo(new ComponentName(app, target), 0).launchMode
                    == android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean answerPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Returns false when there is no request or this exact request was already answered, so
        // repeated rounds do not answer it twice.
        if (request == null || !answeredPermissions.add(request)) {
            return false;
        }
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        // Grants every requested permission on the shadow application and then reports them all
        // granted through the activity's own callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    /** The sign-in screen gets the user name; the storage screen the user's choice. */
    private boolean actAsUser(Activity activity) {
        String name = activity.getClass().getSimpleName();
        if (name.equals("SignInActivity") && userName != null) {
            EditText field = find(activity.getWindow().getDecorView(), EditText.class);
            // Only an empty field is filled, so the sign-in is typed and submitted once; the first
            // Button in the tree is the one clicked.
            if (field != null && field.getText().length() == 0) {
                report();
                field.setText(userName);
                find(activity.getWindow().getDecorView(), Button.class).performClick();
                return true;
            }
        } else if (name.equals("PermissionActivity") && !activity.isFinishing()) {
            // The tap waits until the button is shown and no system permission request is pending
            // from the activity.
            View button = activity.findViewById(allowStorage ? R.id.btnPermissionGranted : R.id.btnPermissionCancel);
            if (button != null && button.isShown() && shadowOf(activity).getLastRequestedPermission() == null) {
                report();
                button.performClick();
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        // No component or a class not on the classpath yields null, which step treats as an
        // external intent.
        if (intent.getComponent() == null) {
            return null;
        }
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** The first view of the type in the tree (shown or not). */
    public static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in child order, and the starting view itself counts as a match.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible texts of a view tree, in drawing order. */
    public static List<String> texts(View view) {
        return texts(view, View.NO_ID);
    }

    /** The visible texts of a view tree, in drawing order, without those of the subtree with id skipId. */
    public static List<String> texts(View view, int skipId) {
        List<String> texts = new ArrayList<>();
        collect(view, skipId, texts);
        return texts;
    }

    private static void collect(View view, int skipId, List<String> texts) {
        // A hidden view or the skipped id drops its whole subtree.
        if (!view.isShown() || (skipId != View.NO_ID && view.getId() == skipId)) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts are trimmed and whitespace-only texts are left out.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), skipId, texts);
            }
        }
    }

    private void report() {
        Activity activity = top();
        // Nothing is reported without a listener, with an empty stack or while the top activity is
        // finishing.
        if (activity == null || screenListener == null || activity.isFinishing()) {
            return;
        }
        screenListener.onScreen(activity, String.valueOf(activity.getTitle()), texts(activity.getWindow().getDecorView()));
    }

    /** Draws the activity's window into a PNG. */
    public static void writePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out has zero size, so a 480 by 800 bitmap is drawn instead.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
