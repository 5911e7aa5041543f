/*
 * Drives PlayerBridge, the link between the native player view and the web player page, with its
 * outgoing calls captured instead of reaching a real page. setUp fixes the WebView's size and
 * records its touch events. It also replaces the ad state's call-queue executor so that scripts
 * are only recorded. bridge() then builds a PlayerBridge whose JsCaller and EventSender write
 * every call into the page list. Tests cover the setup flow before and after the page loads, the
 * licence check, event and error formatting, IMA pause routing, safe-region requests, simulated
 * taps and FreeWheel ad wiring.
 */
package com.longtailvideo.jwplayer.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.media.MediaCodec;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.CaptioningManager;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.ImaAdsController;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.ads.AdController;
import com.longtailvideo.jwplayer.ads.model.AdRequestPayload;
import com.longtailvideo.jwplayer.ads.model.ExtensionData;
import com.longtailvideo.jwplayer.bridge.WebViewListener;
import com.longtailvideo.jwplayer.captions.CaptionStyleMapper;
import com.longtailvideo.jwplayer.config.AdConfig;
import com.longtailvideo.jwplayer.config.PlayerSetup;
import com.longtailvideo.jwplayer.core.LicenseLoader;
import com.longtailvideo.jwplayer.core.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerStateListener;
import com.longtailvideo.jwplayer.freewheel.ui.FreeWheelAdView;
import com.longtailvideo.jwplayer.fullscreen.FullscreenController;
import com.longtailvideo.jwplayer.events.SetupErrorEvent;
import com.longtailvideo.jwplayer.licensing.script.ScriptArg;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.player.PlayerInstance;
import com.longtailvideo.jwplayer.webbridge.handlers.BridgeModel;
import com.longtailvideo.jwplayer.webbridge.handlers.ImaEventSource;
import com.longtailvideo.jwplayer.webbridge.handlers.VastEventSource;
import com.longtailvideo.jwplayer.webbridge.providers.PlayerProvider;
import com.longtailvideo.jwplayer.webbridge.providers.ProviderRegistry;
import com.longtailvideo.jwplayer.webview.InterceptingWebViewClient;
import com.longtailvideo.jwplayer.webview.InterceptingWebViewClientTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.upstream.HttpDataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class PlayerBridgeTest {
    private Activity activity;
    private JWPlayerView playerView;
    private final List<String> touches = new ArrayList<>();
    private WebView webView;
    /**
     * Holds the call queue and licence the bridge reads and writes, so tests can inspect deferred
     * and pending scripts directly.
     */
    private final AdState adState = new AdState();
    /**
     * Scripts the call queue would have run on the page.
     */
    private final List<String> ran = new ArrayList<>();
    /** What reached the web player page: JsCaller calls and EventSender bridge calls. */
    private final List<String> page = new ArrayList<>();
    /**
     * Calls the fake IMA controller receives once it is installed.
     */
    private final List<String> imaCalls = new ArrayList<>();
    private InterceptingWebViewClient client;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        playerView = new JWPlayerView(activity);
        activity.setContentView(playerView);
        webView = new WebView(activity) {
            {
                // Laid out at 400x800 (Robolectric's WebView ignores layout()).
                mRight = 400;
                mBottom = 800;
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                // Each touch is stored as action@x,y so the tap position can be compared exactly.
                touches.add(event.getAction() + "@" + event.getX() + "," + event.getY());
                return true;
            }
        };
        // The executor only records the script, so queued calls never reach the WebView, and ran
        // shows whether anything was released.
        adState.callQueue.executor = (script, option, flush, args) -> ran.add(script);
    }

    private PlayerBridge bridge(PlayerSetup setup) {
        // Overriding these JsCaller methods captures the direct page calls as readable strings.
        JsCallerImpl js = new JsCallerImpl() {
            public void dispatchEvent(String type, String payload) {
                page.add(type + " " + payload);
            }

            public void pause() {
                page.add("pause");
            }

            public void resume() {
                page.add("resume");
            }

            public void setFullscreen(boolean fullscreen) {
                page.add("fullscreen " + fullscreen);
            }

            public void setCues(List<Float> cues) {
                page.add("cues " + cues);
            }
        };
        EventSender sender = new EventSender(new EventSender.Bridge() {
            public void call(String... args) {
                // EventSender calls arrive as argument lists; joining them with commas gives
                // entries such as 'seeked','provider-1',12.5.
                page.add(String.join(",", args));
            }
        });
        CaptioningManager captioning = activity.getSystemService(CaptioningManager.class);
        // Captioning is enabled so that the CaptionStyleMapper fills in the setup's captions
        // config.
        shadowOf(captioning).setEnabled(true);
        // Kept in a field so that a test can ask this client to intercept a request after setup.
        client = new InterceptingWebViewClient(activity, null);
        return new PlayerBridge(activity, new Handler(Looper.getMainLooper()), webView, playerView, setup, new BridgeModel(),
                new CastConfig(), new FullscreenController(), new PlayerConfig(), new CaptionStyleMapper(captioning), client, new PlayerStateListener(), null, new DownloadStrings(),
                new PlayerInstance(), new ProviderRegistry(new PlayerProvider(), null), "relatedPlugin = null;",
                new ImaEventSource(), new VastEventSource(), new WebViewListener(), new AdConfig(), adState, js, sender);
    }

    private static PlayerSetup setupOf(String url) {
        return setupOf(url, null);
    }

    private static PlayerSetup setupOf(String url, String poster) {
        // An anonymous subclass sets the file and image fields directly; the one playlist item
        // gives the setup a non-empty playlist.
        PlayerSetup setup = new PlayerSetup() {
            {
                file = url;
                image = poster;
            }
        };
        setup.setPlaylist(Collections.singletonList(new PlaylistItem()));
        return setup;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setupWaitsForThePageAndThenForALicenceThatIsRefused() throws Exception {
        PlayerBridge bridge = bridge(setupOf("https://media.example/first.mp4"));
        File poster = File.createTempFile("poster", ".jpg");
        poster.deleteOnExit();
        Files.write(poster.toPath(), "jpeg".getBytes(StandardCharsets.UTF_8));
        PlayerSetup latest = setupOf("https://media.example/latest.mp4", poster.getPath());
        bridge.setup(latest);
        // Before the page has loaded, setup only stores the new setup, and no deferred call exists
        // yet.
        assertNull(adState.callQueue.deferredCall);

        bridge.onPlayerLoaded("project-1");
        // Loading the page turns the most recent setup, not the one given to the constructor, into
        // the deferred setup script.
        String script = adState.callQueue.deferredCall.script;
        assertTrue(script.startsWith("playerInstance.setup({"));
        assertTrue(script.contains("latest.mp4") && !script.contains("first.mp4"));
        // The script ends with the related-plugin script passed to the bridge, followed by two
        // callback registrations.
        assertTrue(script.endsWith("relatedPlugin = null;vpaidAdSkipWorkaround.registerCallback();"
                + "controlBarVisibilityController.registerControlBarVisibilityCallback();"));
        // Setup also filled in the captions config from the enabled system captioning.
        assertNotNull(latest.getCaptionsConfig());
        // The local poster is served when its path is requested under the intercept prefix, so the
        // page can load a file from the device.
        WebResourceResponse served = client.shouldInterceptRequest(webView,
                InterceptingWebViewClientTest.get("https://intercept.jw/" + poster.getPath()));
        assertEquals("jpeg", new String(served.getData().readAllBytes(), StandardCharsets.UTF_8));

        List<SetupErrorEvent> setupErrors = new ArrayList<>();
        List<Object> errors = new ArrayList<>();
        playerView.addOnSetupErrorListener(setupErrors::add);
        playerView.addOnErrorListener(errors::add);
        new LicenseLoader(activity).load(bridge);
        idle();
        assertEquals(1, setupErrors.size());
        assertEquals(LicenseLoader.REFUSAL, setupErrors.get(0).getMessage());
        // A refused licence is reported only as a setup error: no general error is sent, no
        // licence is stored and no queued script runs.
        assertTrue(errors.isEmpty());
        assertNull(adState.license);
        assertTrue(ran.isEmpty());
    }

    @Test
    public void attachEventDoesNotRunQueuedScriptsWithoutALicence() {
        PlayerBridge bridge = bridge(setupOf("https://media.example/clip.mp4"));
        bridge.onPlayerLoaded("project-1");
        PendingCall deferred = adState.callQueue.deferredCall;
        // One pending call besides the deferred setup; neither may run without a licence.
        adState.callQueue.pending.add(new PendingCall("playerInstance.play();", true, new ScriptArg[0]));

        bridge.onPlayerAttached();
        // Attaching twice still releases nothing: the pending call stays queued, and the deferred
        // call is the same object.
        bridge.onPlayerAttached();
        idle();
        assertTrue(ran.isEmpty());
        assertEquals(1, adState.callQueue.pending.size());
        assertSame(deferred, adState.callQueue.deferredCall);
    }

    @Test
    public void eventsReachThePage() {
        PlayerBridge bridge = bridge(setupOf("https://media.example/clip.mp4"));
        page.clear();
        bridge.sendAdPlay("{\"tag\":\"mid\"}");
        bridge.sendAdBreakStart("{}");
        bridge.sendStateChange("provider-1", PlayerState.PLAYING);
        bridge.sendSeeked("provider-1", 12.5);
        // The empty cue list produces no entry; only the non-empty list appears below.
        bridge.sendCuePoints(Collections.<Float>emptyList());
        bridge.sendCuePoints(Arrays.asList(10f, 20f));
        bridge.sendAdFullscreen(true);
        bridge.onFullscreenChanged(true);
        // Ad play, cues and fullscreen go through JsCaller, and the rest go through EventSender
        // with quoted type names; the two fullscreen calls yield a single entry.
        assertEquals(Arrays.asList(
                "jwplayer.events.JWPLAYER_AD_PLAY {\"tag\":\"mid\"}",
                "'adBreakStart' {}",
                "'stateChange','provider-1','PLAYING'",
                "'seeked','provider-1',12.5",
                "cues [10.0, 20.0]",
                "fullscreen true"), page);
    }

    @Test
    public void errorsAreMappedToPlayerErrorTypes() {
        PlayerBridge bridge = bridge(setupOf("https://media.example/clip.mp4"));
        // Paired in order with the error types expected below; the plain IllegalStateException,
        // matching no specific case, maps to technicalError.
        Exception[] errors = {
                new ExoPlaybackException(0, new UnrecognizedInputFormatException("unknown container")),
                new ExoPlaybackException(1, new MediaCodecRenderer.DecoderInitializationException("video/avc", false, null, null)),
                new MediaCodecRenderer.DecoderInitializationException("video/avc", true, "c2.decoder", null),
                new IllegalArgumentException("bad setup"),
                new ExoPlaybackException(0, new HttpDataSource.InvalidResponseCodeException(404)),
                new HttpDataSource.HttpDataSourceException("timeout"),
                new HlsPlaylistTracker.PlaylistStuckException("https://media.example/live.m3u8"),
                new MediaCodec.CryptoException(1, "no key"),
                new IllegalStateException("other")};
        page.clear();
        for (Exception error : errors) {
            bridge.sendError("provider-1", error);
        }
        List<String> types = new ArrayList<>();
        for (String call : page) {
            // Entries read 'error',provider,type and so on, so index 2 of the comma split is the
            // type.
            types.add(call.split(",")[2]);
        }
        assertEquals(Arrays.asList("'cantPlayVideo'", "'cantPlayVideo'", "'technicalError'", "'cantLoadPlayer'",
                "'cantPlayVideo'", "'badConnection'", "'liveStreamDown'", "'protectedContent'", "'technicalError'"), types);
        assertTrue(page.get(0).startsWith("'error','provider-1',"));
    }

    @Test
    public void aPlayingImaAdTakesPauseAndResume() {
        PlayerBridge bridge = bridge(setupOf("https://media.example/clip.mp4"));
        page.clear();
        bridge.pause();
        bridge.sendAdResume();
        // With no IMA controller, both calls go straight to the page.
        assertEquals(Arrays.asList("pause", "resume"), page);

        bridge.imaController = new ImaAdsController(null, null, null, null, null, null, null, null, null, null, null, null, null) {
            public boolean isAdPlaying() {
                return true;
            }

            public void pauseAd() {
                imaCalls.add("pauseAd");
            }

            public void resumeAd() {
                imaCalls.add("resumeAd");
            }
        };
        // Once an IMA ad reports playing, pause and resume go to the ad instead, and the page gets
        // nothing new.
        bridge.pause();
        bridge.sendAdResume();
        assertEquals(Arrays.asList("pauseAd", "resumeAd"), imaCalls);
        assertEquals(2, page.size());
    }

    @Test
    public void safeRegionAnswersGoToTheWaitingRequestInPixels() {
        PlayerBridge bridge = bridge(setupOf("https://media.example/clip.mp4"));
        List<String> regions = new ArrayList<>();
        // An answer with no request waiting is dropped.
        bridge.handleSafeRegion("{\"x\":0,\"y\":1,\"width\":1,\"height\":1}");
        bridge.requestSafeRegion((y, height) -> regions.add(y + "/" + height));
        // The request asks the page for its safe region by evaluating JavaScript.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("playerInstance.getSafeRegion()"));

        // Text that is not JSON is ignored and leaves the request waiting.
        bridge.handleSafeRegion("not json");
        assertTrue(regions.isEmpty());
        bridge.handleSafeRegion("{\"x\":4,\"y\":10,\"width\":300,\"height\":50}");
        bridge.handleSafeRegion("{\"x\":4,\"y\":11,\"width\":300,\"height\":51}");
        // Only the first valid answer is delivered, scaled by the density of 2: y 10 becomes 20
        // and height 50 becomes 100. The second answer has no request left and is dropped.
        assertEquals(Collections.singletonList("20/100"), regions);
    }

    @Test
    public void simulatedTapLandsAtAQuarterOfTheView() {
        PlayerBridge bridge = bridge(setupOf("https://media.example/clip.mp4"));
        bridge.simulateTap();
        // The view is 400x800, so a quarter of each side puts the tap at 100,200, with a down and
        // an up at the same point.
        assertEquals(Arrays.asList(MotionEvent.ACTION_DOWN + "@100.0,200.0", MotionEvent.ACTION_UP + "@100.0,200.0"), touches);
    }

    @Test
    public void freeWheelAdvertisingGetsAnAdControllerReportingToThePage() {
        PlayerSetup setup = setupOf("https://media.example/clip.mp4");
        // ExtensionData in the advertising makes onPlayerLoaded build a FreeWheel controller.
        setup.setAdvertising(new AdRequestPayload(new ExtensionData(42, "https://ads.example", "profile", "section", "media-1", null)));
        PlayerBridge bridge = bridge(setup);
        bridge.onPlayerLoaded("project-1");
        AdController controller = bridge.freewheelController;
        // The bridge and the player provider share one controller instance.
        assertSame(controller, bridge.getPlayerProvider().freewheelController);
        // The FreeWheel ad view is inserted as the player view's first child and starts hidden.
        View adView = playerView.getChildAt(0);
        assertTrue(adView instanceof FreeWheelAdView);
        assertEquals(View.GONE, adView.getVisibility());

        page.clear();
        controller.onAdStart();
        idle();
        controller.onAdTick();
        // After start and one tick, a single entry reaches the page: an adBreakEnd event tagged
        // with client FW.
        assertEquals(1, page.size());
        assertTrue(page.get(0).startsWith("'adBreakEnd' {\"client\":\"FW\""));

        bridge.onPlayerLoaded("project-1");
        // A new setup after reload drops the controller and detaches the ad view from the player
        // view.
        bridge.setup(setupOf("https://media.example/next.mp4"));
        assertNull(bridge.freewheelController);
        assertFalse(adView.getParent() == playerView);
    }
}
