/*
 * Checks the video player screen against a local ApiServer. Each test launches VideoPlayerActivity
 * with an id and type, waits until playing reports the content ready, and then compares the
 * screen's fields and texts with what the server returns over plain HTTP. The request helper can
 * send a bearer user, so likes, dislikes, views and share URLs come straight from the server.
 * setUp starts the server and signs out, so tests that need a user sign in themselves. tearDown
 * clears AppConstants.is_jw_player, which one test sets, and finishes every launched activity.
 * Sensors, telephony, audio focus and dialogs are driven through Robolectric shadows.
 */
package pk.valrivik.android.videoplayer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import apiserver.ApiServer;
import app.ima.example.ImaAdFragment;
import pk.valrivik.android.AppDriver;
import pk.valrivik.android.R;
import pk.valrivik.android.activities.MainActivity;
import pk.valrivik.android.rest_api_client.models.AppConstants;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Gives request its base URL; it is reassigned in every setUp.
     */
    private ApiServer server;

    @Before
    public void setUp() {
        server = AppDriver.startServer();
        FirebaseAuth.getInstance().signOut();
    }

    @After
    public void tearDown() {
        // The static flag outlives a test, so it is reset here, or a later home-screen tap would
        // open the JW screen.
        AppConstants.is_jw_player = null;
        driver.finishAll();
    }

    // ---------------------------------------------------------------- job 1

    @Test
    @Config(qualifiers = "h2400dp")
    public void aHomeVideoOpensTheVideoScreenOrTheJwOneAsTheConstantsSay() {
        FirebaseAuth.getInstance().signInWithName("vp-home");
        Activity main = driver.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // Waits up to 20 s for the home screen to load and show this item.
        assertTrue(driver.until(() -> find(main.getWindow().getDecorView(), "Top Ten This Week") != null, 20000));

        // With the flag unset, the tap opens VideoPlayerActivity and passes the item's id, type
        // and title as extras.
        clickItem(main, "Top Ten This Week");
        assertTrue(driver.until(() -> driver.top() instanceof VideoPlayerActivity, 10000));
        Intent opened = driver.top().getIntent();
        assertEquals("9003", opened.getStringExtra("video_id"));
        assertEquals("top_video", opened.getStringExtra("video_type"));
        assertEquals("Top Ten This Week", opened.getStringExtra("video_title"));

        // Setting the flag to the string true makes the same tap open the JW screen instead, with
        // the same video id.
        AppConstants.is_jw_player = "true";
        clickItem(main, "Top Ten This Week");
        assertTrue(driver.until(() -> driver.top() instanceof JWVideoPlayerActivity, 10000));
        assertEquals("9003", driver.top().getIntent().getStringExtra("video_id"));
    }

    // ---------------------------------------------------------------- job 2

    @Test
    public void thePreRollEndsThenTheContentPlaysWithItsDetailsAndTheViewIsRecordedOnce() throws Exception {
        FirebaseAuth.getInstance().signInWithName("vp-details");
        // Likes 9002 as this user before opening it, so the screen should show it as already
        // liked; the view count is read first so it can be compared later.
        request("POST", "/api/v1/video/9002/ld?type=gupshup&action=like", "vp-details");
        int views = request("GET", "/api/v1/video/9002", null).get("views").getAsInt();

        VideoPlayerActivity a = open("9002", "gupshup");
        // Once the content plays, the ad container is hidden and no ImaAdFragment is left in the
        // fragment manager.
        assertEquals(View.GONE, a.findViewById(R.id.frameLayoutForAdContainer1).getVisibility());
        assertFalse(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ImaAdFragment));
        assertTrue(a.video.getUrl().endsWith("/media/video/9002.wav"));
        assertTrue(a.player.getPlayWhenReady());
        assertTrue(a.video.isLiked());
        // The like button's text must match the server's current like count for this video.
        assertEquals(text(a, R.id.btn_like), String.valueOf(likes("9002")));
        assertTrue(texts(a).containsAll(List.of("Morning Light (Trailer)", "Sunrise Road")));

        // The view is recorded once playback has started; seeking to 1000 ms and letting 500 ms
        // pass must not record a second one.
        assertTrue(driver.until(() -> views(9002) == views + 1, 5000));
        a.player.seekTo(1000);
        driver.until(() -> false, 500);
        assertEquals(views + 1, views(9002));
    }

    // ---------------------------------------------------------------- job 3 and its rules

    @Test
    public void likeAndDislikeToggleOnTheServerOneTapPerFiveSeconds() throws Exception {
        FirebaseAuth.getInstance().signInWithName("vp-like");
        VideoPlayerActivity a = open("9004", "trailer");
        int likes = likes("9004");
        Button like = a.findViewById(R.id.btn_like);
        Button dislike = a.findViewById(R.id.btn_dislike);

        // Two taps in a row count as one because of the five-second rule, so the like count rises
        // by one and is not toggled straight back.
        like.performClick();
        like.performClick();
        assertTrue(driver.until(() -> text(a, R.id.btn_like).equals(String.valueOf(likes + 1)), 5000));
        assertTrue(texts(a).contains("You liked this video"));
        driver.until(() -> false, 500);
        // After another 500 ms the server still holds exactly one extra like.
        assertEquals(likes + 1, likes("9004"));
        assertTrue(a.video.isLiked());

        // Disliking a liked video drops the like, so both the screen and the server return to the
        // starting count, and this user's dislike count becomes 1.
        dislike.performClick();
        assertTrue(driver.until(() -> a.video.isDisliked(), 5000));
        assertEquals(String.valueOf(likes), text(a, R.id.btn_like));
        assertEquals(likes, likes("9004"));
        assertEquals(1, request("GET", "/api/v1/video/9004", "vp-like").get("dislikes").getAsInt());
        assertEquals("1", text(a, R.id.btn_dislike));
    }

    @Test
    public void aSignedOutLikeOpensSignInWithASnackbarAndSendsNothing() throws Exception {
        // setUp signed out, so the tap below is made with no user.
        VideoPlayerActivity a = open("9005", "top_video");
        int likes = likes("9005");
        a.findViewById(R.id.btn_like).performClick();
        // The tap opens SignInActivity and leaves a snackbar message on the video screen, and the
        // server's like count stays unchanged.
        assertTrue(driver.until(() -> driver.top() instanceof SignInActivity, 5000));
        assertTrue(texts(a).contains("You must login to get this action"));
        assertEquals(likes, likes("9005"));
    }

    // ---------------------------------------------------------------- job 4

    @Test
    public void shareOffersTheServersShareUrl() throws Exception {
        VideoPlayerActivity a = open("301", "track");
        // The expected URL is fetched from the server directly, before share is tapped.
        String url = request("GET", "/api/v1/video/301/video_share_url?type=track", null).get("share_url").getAsString();
        a.findViewById(R.id.btn_share).performClick();
        assertTrue(driver.until(() -> !driver.externalIntents.isEmpty(), 5000));
        // The share goes out as a chooser, so the send intent is the EXTRA_INTENT carried by the
        // first captured external intent.
        Intent send = driver.externalIntents.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, send.getStringExtra(Intent.EXTRA_TEXT));
        // The progress overlay shown while the share URL loads is hidden again afterwards.
        assertEquals(View.GONE, a.findViewById(R.id.progressBarContainer).getVisibility());
    }

    // ---------------------------------------------------------------- job 5 and its rules

    @Test
    public void aTappedRelatedVideoPlaysAfterANewPreRollWhichHoldsBackLikeAndShare() throws Exception {
        FirebaseAuth.getInstance().signInWithName("vp-related");
        VideoPlayerActivity a = open("402", "track");
        // Reads the likes of the related video 9005 before the tap, so the test can show that a
        // like pressed during the ad was never sent.
        int likes = likes("9005");
        // Tapping the related item starts a new pre-roll: contentReady turns false and the ad
        // container shows. Like and share then each add one wait notice.
        clickItem(a, "City Lights Live");
        assertFalse(a.contentReady);
        assertEquals(View.VISIBLE, a.findViewById(R.id.frameLayoutForAdContainer1).getVisibility());
        a.findViewById(R.id.btn_like).performClick();
        a.findViewById(R.id.btn_share).performClick();
        assertEquals(2, count(texts(a), "Please wait while advertisement is playing"));

        // After the ad, video 9005 plays with its own title and media URL, with no like and no
        // share sent.
        assertTrue(driver.until(() -> playing(a, "9005"), 10000));
        assertEquals("City Lights Live", a.videoToolbar.getTitle().toString());
        assertTrue(a.video.getUrl().endsWith("/media/video/9005.wav"));
        assertEquals(likes, likes("9005"));
        assertTrue(driver.externalIntents.isEmpty());
    }

    @Test
    public void atTheEndOfAVideoTheFirstRelatedOnePlays() {
        VideoPlayerActivity a = open("9001", "trailer");
        // Runs 3.1 s of main-looper time, past the end of video 9001, after which the first
        // related item, id 101, becomes the current video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals("101", a.video.getId());
        assertTrue(driver.until(() -> playing(a, "101"), 10000));
        assertEquals("Sunrise Road", a.videoToolbar.getTitle().toString());
    }

    // ---------------------------------------------------------------- job 6

    @Test
    public void qualityAudioAndCaptionButtonsOpenTheTrackSelection() {
        VideoPlayerActivity a = open("9003", "top_video");
        LinearLayout bar = a.findViewById(R.id.controls_root);
        List<String> labels = new ArrayList<>();
        // Every child of controls_root is a Button, and their labels must read video, audio and
        // text, in that order.
        for (int i = 0; i < bar.getChildCount(); i++) {
            labels.add(((Button) bar.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of(a.getString(R.string.exo_track_selection_title_video),
                a.getString(R.string.exo_track_selection_title_audio),
                a.getString(R.string.exo_track_selection_title_text)), labels);

        // The third button opens an AlertDialog titled with its label, listing None and Track 1
        // but with no Auto row.
        bar.getChildAt(2).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(labels.get(2), shadowOf(dialog).getTitle().toString());
        List<String> rows = texts(dialog.getWindow().getDecorView());
        assertTrue(rows.containsAll(List.of("None", "Track 1")));
        assertFalse(rows.contains("Auto"));
    }

    @Test
    public void fullscreenComesByTheButtonOrByTilting() {
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        // The accelerometer is added before the screen opens; tilt later sends its events to every
        // listener registered on this manager.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        VideoPlayerActivity a = open("9003", "top_video");
        View button = a.playerView.findViewById(R.id.exo_fullscreen_button);
        assertEquals(View.VISIBLE, button.getVisibility());
        // Each press of the button toggles fullscreen: on, it locks landscape and hides the
        // toolbar, and off, it shows the toolbar again.
        button.performClick();
        assertTrue(a.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.GONE, a.findViewById(R.id.toolbar).getVisibility());
        button.performClick();
        assertFalse(a.isFullscreen);
        assertEquals(View.VISIBLE, a.findViewById(R.id.toolbar).getVisibility());

        // Auto-rotation is switched on in the system settings before any tilt events are sent.
        Settings.System.putInt(a.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        // Gravity along x, (9.8, 0), reads as landscape: fullscreen, landscape orientation and the
        // player container at landscapeHeight. Gravity along y, (0, 9.8), returns to portrait.
        tilt(sensors, 9.8f, 0f);
        assertTrue(a.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(a.landscapeHeight, a.findViewById(R.id.player_view_constraint_layout).getLayoutParams().height);
        tilt(sensors, 0f, 9.8f);
        assertFalse(a.isFullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        VideoPlayerActivity a = open("9003", "top_video");
        // The first back only shows a prompt. After 3.1 s its window has passed, so the next back
        // again only prompts, and the one after that, inside the new window, finishes.
        a.onBackPressed();
        assertTrue(texts(a).contains("Press back again to exit"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aCallPausesAndItsEndResumes() {
        VideoPlayerActivity a = open("9003", "top_video");
        TelephonyManager telephony = (TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE);
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);

        // The audio mode and the telephony call state are both set, ringing then idle. The
        // screen's inCall flag follows them, and a tap during the call shows the dismiss-call
        // message.
        audio.setMode(AudioManager.MODE_RINGTONE);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertTrue(driver.until(() -> a.inCall, 5000));
        assertFalse(a.player.getPlayWhenReady());
        a.findViewById(R.id.btn_like).performClick();
        assertTrue(texts(a).contains("Please dismiss received call to continue using."));

        audio.setMode(AudioManager.MODE_NORMAL);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // When the call ends, inCall clears and the same video plays again with play-when-ready
        // set.
        assertTrue(driver.until(() -> !a.inCall && playing(a, "9003") && a.player.getPlayWhenReady(), 10000));
    }

    @Test
    public void anotherAppTakingAudioFocusPausesTheVideoAndOnlyATransientLossResumes() {
        VideoPlayerActivity a = open("9003", "top_video");
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        // The listener the screen registered is taken from the last audio focus request and called
        // directly.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        // A transient loss pauses and the next gain resumes, but after a full loss a later gain
        // leaves the player paused.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(a.player.getPlayWhenReady());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(a.player.getPlayWhenReady());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(a.player.getPlayWhenReady());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(a.player.getPlayWhenReady());
    }

    @Test
    public void controlsWithoutAReplayViewFollowTheBufferingAndReadyPlayer() {
        // Launched by hand rather than through open, so the replay view can be removed from the
        // controls before the content plays.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra(VideoPlayerActivity.videoIdExtra, "9003").putExtra(VideoPlayerActivity.videoTypeExtra, "top_video");
        VideoPlayerActivity a = driver.launch(VideoPlayerActivity.class, intent);
        View replay = a.playerView.findViewById(R.id.bs_replay);
        ((ViewGroup) replay.getParent()).removeView(replay);
        assertTrue(driver.until(() -> playing(a, "9003"), 15000));
        // Even without a replay view, the ready player hides the play control and shows the pause
        // control.
        assertEquals(View.GONE, a.playerView.findViewById(R.id.bs_play).getVisibility());
        assertEquals(View.VISIBLE, a.playerView.findViewById(R.id.bs_pause).getVisibility());
    }

    @Test
    public void aNewIntentPlaysTheVideoItNames() {
        VideoPlayerActivity a = open("9003", "top_video");
        // A single-top intent goes to the running screen as a new intent, which must load and play
        // 9004 with its details and title.
        a.startActivity(new Intent(a, VideoPlayerActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(VideoPlayerActivity.videoIdExtra, "9004").putExtra(VideoPlayerActivity.videoTypeExtra, "trailer")
                .putExtra(VideoPlayerActivity.videoTitleExtra, "Desert Wind (Trailer)"));
        assertTrue(driver.until(() -> playing(a, "9004") && texts(a).contains("Sand and Stone"), 15000));
        assertTrue(a.video.getUrl().endsWith("/media/video/9004.wav"));
        assertEquals("Desert Wind (Trailer)", a.videoToolbar.getTitle().toString());
    }

    // ---------------------------------------------------------------- helpers

    private VideoPlayerActivity open(String id, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra(VideoPlayerActivity.videoIdExtra, id)
                .putExtra(VideoPlayerActivity.videoTypeExtra, type);
        VideoPlayerActivity a = driver.launch(VideoPlayerActivity.class, intent);
        // Waits up to 15 s for playing to report this id ready before handing the screen to the
        // test.
        assertTrue(driver.until(() -> playing(a, id), 15000));
        return a;
    }

    /** The content of video id plays and its details show. */
    private static boolean playing(VideoPlayerActivity a, String id) {
        // Requires contentReady, a created player in playback state 3, the current video id equal
        // to id, and the content details container visible. The null check keeps the player's
        // state from being read before the player exists.
        return a.contentReady && a.player != null && a.player.getPlaybackState() == 3 && id.equals(a.video.getId())
                && a.findViewById(R.id.container_video_content).getVisibility() == View.VISIBLE;
    }

    private static void tilt(ShadowSensorManager sensors, float x, float y) {
        // Sends one accelerometer event with x and y as given and z at 0 to every registered
        // listener.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] {x, y, 0f}).build());
    }

    private void clickItem(Activity activity, String title) {
        View view = find(activity.getWindow().getDecorView(), title);
        // Fails with the title as its message when the text is not on screen, rather than with a
        // null-pointer error in the climb below.
        assertNotNull(title, view);
        // Climbs to the nearest ancestor with a click listener, because list rows take the click
        // rather than their title view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first TextView, in child order, whose whole text
        // equals text, or null if there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static List<String> texts(View root) {
        return AppDriver.texts(root);
    }

    private static int count(List<String> texts, String text) {
        // Counts exact matches only, so a notice shown twice counts 2.
        return (int) texts.stream().filter(text::equals).count();
    }

    private int likes(String id) {
        return request("GET", "/api/v1/video/" + id, null).get("likes").getAsInt();
    }

    private int views(int id) {
        return request("GET", "/api/v1/video/" + id, null).get("views").getAsInt();
    }

    /**
     * Sends one request to the local server and parses the body as a JSON object. Any I/O failure,
     * including an error status that makes getInputStream throw, becomes an AssertionError that
     * fails the test.
     */
    private JsonObject request(String method, String path, String user) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod(method);
            if (user != null) {
                // The server takes the bearer value as the user name, so likes and dislikes read
                // this way are this user's view.
                c.setRequestProperty("Authorization", "Bearer " + user);
            }
            try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(in).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
