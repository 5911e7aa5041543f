/*
 * Gives tests a user's-eye set of steps over one AppDriver: start the app, tap views by their
 * visible text or id, wait for conditions, answer dialogs, and read back shared links. Static
 * helpers call the server's HTTP API directly to seed and check playlists. Every UI step looks in
 * the top showing dialog if there is one, otherwise in the top activity, and skips the player
 * panel, so the panel's texts never match. After each tap, answer or menu pick, the main looper is
 * drained so the click's immediate effects land; anything slower must be awaited with until.
 */
package pk.valrivik.android.fragments;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;
import pk.valrivik.android.Ui;
import pk.valrivik.android.activities.MainActivity;
import pk.valrivik.android.activities.SplashActivity;

/** The user's steps on the main screen: start, tap what shows a text, wait for a result. */
public final class UiSteps {
    /**
     * Public so tests can use the driver directly, for example leaveAndReturn or Ui.start.
     */
    public final AppDriver driver = new AppDriver();

    /** Signs the user in (when named) and starts the app as the launcher does. */
    public MainActivity start(String user) {
        // Launches SplashActivity with ACTION_MAIN, as the launcher does. It then waits until
        // MainActivity is on top with a screen in its container, so callers can act at once.
        Ui.start(driver, user, SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        until("the main screen", () -> driver.top() instanceof MainActivity && screen() != null);
        return (MainActivity) driver.top();
    }

    public Activity top() {
        return driver.top();
    }

    /** The screen in the main content area. */
    public Fragment screen() {
        // Uses the framework FragmentManager and returns null until a fragment sits in the
        // container.
        return driver.top().getFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the app until the condition holds; fails after 20 s. */
    public void until(String what, BooleanSupplier condition) {
        // Gives AppDriver.until the 20000 ms limit and two steps: advance the main looper by 50
        // ms, and call driver.settle(0, 100). A false result fails the test and lists the texts on
        // screen.
        if (!AppDriver.until(condition, 20000,
                () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)),
                () -> driver.settle(0, 100))) {
            fail("timed out waiting for " + what + "; screen shows " + texts());
        }
    }

    /** Lets the app run for a while without expecting anything. */
    public void idle(long millis) {
        driver.settle(millis, millis + 5000);
    }

    /**
     * The texts shown: the top dialog's when one shows, else the activity's without the player
     * panel's.
     */
    public List<String> texts() {
        // The player panel's container id is passed so its texts are left out.
        return AppDriver.texts(root(), R.id.fragment_playback_controls_container);
    }

    /** The back key: closes the top dialog when one shows. */
    public void back() {
        Dialog dialog = topDialog();
        // A showing dialog takes the back press before the activity does, as with the device's
        // back key.
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            driver.top().onBackPressed();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public boolean shows(String text) {
        return texts().contains(text);
    }

    private View root() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : driver.top().getWindow().getDecorView();
    }

    public static Dialog topDialog() {
        // ShadowDialog keeps every dialog shown during the test, dismissed ones included. Only
        // those still showing count, and the last of them is returned, or null when none shows.
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                shown.add(d);
            }
        }
        return shown.isEmpty() ? null : shown.get(shown.size() - 1);
    }

    /** Taps the nearest clickable view around the text shown (in the top dialog, if any). */
    public void tap(String text) {
        View view = find(root(), text);
        // fail throws, so the walk below never starts from a null match.
        if (view == null) {
            fail("no \"" + text + "\" on screen: " + texts());
        }
        // The matched view is often a label inside a clickable row. The walk climbs to the first
        // ancestor with a click listener; for example, a track title resolves to its row.
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            fail("\"" + text + "\" is not clickable");
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void tap(int id) {
        // Looks only under root(), so while a dialog shows, ids in the activity are not found.
        View view = root().findViewById(id);
        if (view == null) {
            fail("no view " + id + " on screen: " + texts());
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible view showing exactly this text, outside the player panel. */
    private static View find(View view, String text) {
        // The match is exact after trimming, so "Blue Hour" does not match "Blue Hours".
        return Ui.find(view, R.id.fragment_playback_controls_container, shown -> text.equals(String.valueOf(shown).trim()));
    }

    /** Taps the button (by id) in the row that shows the text. */
    public void tapInRow(String text, int buttonId) {
        View view = find(root(), text);
        // Climbs from the matched text to the nearest ancestor containing the button, which is the
        // row holding both. A text that is not found skips the loop and fails with the row
        // message.
        while (view != null && view.findViewById(buttonId) == null) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            fail("no row \"" + text + "\" with button " + buttonId + ": " + texts());
        }
        view.findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text field of the top dialog. */
    public EditText field() {
        // Returns the first EditText under the root, which is the dialog's field while a dialog
        // shows.
        EditText field = AppDriver.find(root(), EditText.class);
        if (field == null) {
            fail("no text field on screen: " + texts());
        }
        return field;
    }

    /** Taps Yes (or No) on the alert shown. */
    public void answer(boolean yes) {
        // With no dialog showing, topDialog returns null and the getButton call throws.
        android.app.AlertDialog alert = (android.app.AlertDialog) topDialog();
        alert.getButton(yes ? android.app.AlertDialog.BUTTON_POSITIVE : android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of the toolbar's menu. */
    public void menu(int itemId) {
        // Robolectric's clickMenuItem picks the item from the top activity's options menu.
        shadowOf(driver.top()).clickMenuItem(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The links offered in share sheets so far. */
    public List<String> shared() {
        List<String> links = new ArrayList<>();
        for (Intent intent : driver.externalIntents) {
            // Only chooser intents count. Each link is the EXTRA_TEXT of the intent the chooser
            // wraps, in the order the shares were started.
            if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                Intent send = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                links.add(send.getStringExtra(Intent.EXTRA_TEXT));
            }
        }
        return links;
    }

    /** Calls the API replacement as the user named; returns the reply's body. */
    public static String api(String method, String path, String user, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection)
                    new URL(AppDriver.startServer().baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            // The user name itself is sent as the bearer token, which is how the server tells the
            // tests' users apart.
            c.setRequestProperty("Authorization", "Bearer " + user);
            // A null json sends no body and no Content-Type.
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Statuses of 400 and above are read from the error stream, because getInputStream
            // throws for them. Refusals therefore still return their body.
            InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Makes a playlist on the server for the user, holding the tracks given; returns its id. */
    public static String playlist(String user, String title, String... trackIds) {
        // Creates the playlist first to get its id from the reply. Each track is then added with
        // its own POST, in the order given.
        String id = JsonParser.parseString(api("POST", "/api/v1/playlists", user,
                "{\"title\":\"" + title + "\"}")).getAsJsonObject().get("id").getAsString();
        for (String track : trackIds) {
            api("POST", "/api/v1/playlist/" + id + "/tracks", user, "{\"id\":\"" + track + "\"}");
        }
        return id;
    }

    /** The titles of the user's playlists on the server. */
    public static List<String> playlists(String user) {
        List<String> titles = new ArrayList<>();
        // The reply is a JSON array of playlist objects, read in the server's order.
        for (JsonElement e : JsonParser.parseString(api("GET", "/api/v1/playlists", user, null)).getAsJsonArray()) {
            titles.add(e.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }

    /** The titles of the tracks in one of the user's playlists on the server. */
    public static List<String> playlistTracks(String user, String id) {
        List<String> titles = new ArrayList<>();
        // The reply is the playlist object; its tracks array gives the titles in the server's
        // order.
        for (JsonElement e : JsonParser.parseString(api("GET", "/api/v1/playlist/" + id, user, null))
                .getAsJsonObject().getAsJsonArray("tracks")) {
            titles.add(e.getAsJsonObject().get("title").getAsString());
        }
        return titles;
    }
}
