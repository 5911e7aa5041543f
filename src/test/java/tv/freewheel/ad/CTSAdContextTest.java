/*
 * Drives CTSAdContext end to end under Robolectric against an HttpServer on the loopback
 * interface. The server logs every request URI, answers "/s" with the JSON held in syncReply,
 * answers any path ending in ".meta" with a short text body, and gives 404 to everything else.
 * context() wires listeners that collect requestComplete data and progress positions, plus a
 * delegate that reports the position field. Each test submits a configuration and then steps the
 * main looper 250 ms at a time to run the context's polling, checking slot calls, video state and
 * progress between steps.
 */
package tv.freewheel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.longtailvideo.jwplayer.FreeWheelFakes;
import com.longtailvideo.jwplayer.FreeWheelFakes.TestSlot;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.freewheel.ad.interfaces.ICTSDelegate;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.request.config.CTSAdRequestConfiguration;

@RunWith(RobolectricTestRunner.class)
public class CTSAdContextTest {
    private HttpServer server;
    private String base;
    private String syncReply = "{\"sid\":\"sync-7\"}";
    /**
     * The server's dispatcher thread writes to this list while the test thread reads it, so it is
     * a copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private Activity activity;
    private final List<Map<String, Object>> completed = new ArrayList<>();
    private final List<Object> progress = new ArrayList<>();
    /**
     * The delegate hands this value out in milliseconds, while progress events report seconds:
     * 5000 comes out as 5.0 and 640000 as 640.0.
     */
    private long position;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which base reads back below; a backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            String path = exchange.getRequestURI().getPath();
            byte[] body = (path.equals("/s") ? syncReply : "metadata line 1\n\nmetadata line 2\n").getBytes(StandardCharsets.UTF_8);
            // Any other path still gets the metadata text, but with status 404; the missing-server
            // case relies on this.
            exchange.sendResponseHeaders(path.equals("/s") || path.endsWith(".meta") ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        base = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The network id set here appears as nw=7 in the metadata request.
        AdManager.getInstance(activity).setNetwork(7);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private CTSAdContext context() {
        CTSAdContext context = new CTSAdContext(AdManager.getInstance(activity));
        context.setActivity(activity);
        context.addEventListener("requestComplete", event -> completed.add(event.getData()));
        context.addEventListener("EVENT_PROGRESS_UPDATE", event -> progress.add(event.getData().get("TIME_POSITION")));
        context.setDelegate(new ICTSDelegate() {
            public long getCurrentTimePosition() {
                return position;
            }

            public float getPlayerVolume() {
                return 0.5f;
            }
        });
        return context;
    }

    private void submit(CTSAdContext context) throws Exception {
        context.submitRequestWithConfiguration(
                new CTSAdRequestConfiguration(base, "https://media.example/live.m3u8", "pid-1", "acct-2"), 5);
        FreeWheelFakes.runUntil(5000, () -> !completed.isEmpty());
    }

    private static void pollOnce() {
        // Advances the main looper's clock by 250 ms and runs whatever falls due; each call stands
        // for one polling pass of the context.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    @Test
    public void streamRequestBuildsSegmentsAndReportsProgressWhilePolling() throws Exception {
        CTSAdContext context = context();
        TestSlot preroll = new TestSlot("pre", IConstants.TimePositionClass.PREROLL, 0, 30);
        TestSlot midroll = new TestSlot("mid", IConstants.TimePositionClass.MIDROLL, 600, 60);
        context.getTemporalSlots().addAll(Arrays.asList(preroll, midroll));
        context.getCTSAdResponse().totalContentTimePosition = 900;
        submit(context);

        assertEquals("true", completed.get(0).get("success"));
        Uri stream = Uri.parse((String) completed.get(0).get("url"));
        assertEquals("/ad/pid-1/acct-2.m3u8", stream.getPath());
        assertEquals("sync-7", stream.getQueryParameter("sid"));
        assertEquals("/s", requests.get(0));
        Uri metadata = Uri.parse(requests.get(1));
        assertEquals("/ad/pid-1/acct-2.meta", metadata.getPath());
        assertEquals("sync-7", metadata.getQueryParameter("sid"));
        assertEquals("7", metadata.getQueryParameter("nw"));
        assertEquals("https://media.example/live.m3u8", metadata.getQueryParameter("_fw_lpu"));

        // At 5 s the preroll plays, one progress of 5.0 is sent, and the delegate's 0.5 volume is
        // taken as the ad volume.
        position = 5000;
        pollOnce();
        assertEquals(Arrays.asList("play"), preroll.calls);
        assertEquals(Arrays.<Object>asList(5.0), progress);
        assertEquals(0.5f, context.adVolume, 0f);

        // At 40 s the preroll is stopped and content returns to PLAYING; no progress is expected
        // while content plays.
        position = 40000;
        pollOnce();
        assertEquals(Arrays.asList("play", "stop"), preroll.calls);
        assertEquals(IConstants.VideoState.PLAYING, context.videoState);
        assertEquals(1, progress.size());

        // At 640 s the midroll plays and content is PAUSED, giving a second progress of 640.0.
        position = 640000;
        pollOnce();
        assertEquals(Arrays.asList("play"), midroll.calls);
        assertEquals(IConstants.VideoState.PAUSED, context.videoState);
        assertEquals(Arrays.<Object>asList(5.0, 640.0), progress);

        // A poll whose position has not moved since the last one is expected to pause the playing
        // midroll.
        pollOnce();
        assertEquals(Arrays.asList("play", "pause"), midroll.calls);
        context.dispose();
        // Four more polling intervals after dispose add no progress, which shows polling has
        // stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(2, progress.size());
    }

    @Test
    public void failedStepsEndTheRequestWithAnError() throws Exception {
        // A token made only of whitespace counts as empty.
        syncReply = "{\"sid\":\" \"}";
        CTSAdContext blankToken = context();
        submit(blankToken);
        assertEquals("false", completed.get(0).get("success"));
        assertEquals("CTS syncing token is empty", completed.get(0).get("message"));

        // Every context's listener writes to the same list, so the list is cleared before each
        // case reads index 0.
        completed.clear();
        syncReply = "{\"sid\":\"sync-8\"}";
        CTSAdContext noStream = context();
        // There is no wait here, because an empty stream URL is reported before
        // submitRequestWithConfiguration returns.
        noStream.submitRequestWithConfiguration(new CTSAdRequestConfiguration(base, "", "pid-1", "acct-2"), 5);
        assertEquals("Content stream URL provided is empty", completed.get(0).get("message"));

        completed.clear();
        // Extending base moves the sync request off "/s", so the server answers it with 404.
        base = base + "missing";
        CTSAdContext noServer = context();
        submit(noServer);
        assertTrue(((String) completed.get(0).get("message")).startsWith("Failed to get CTS syncing token: HTTP 404"));
        // The failed sync ends the request with exactly one completion event.
        assertEquals(1, completed.size());
    }
}
