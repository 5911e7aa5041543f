/*
 * Exercises the FreeWheel ad controller with recording objects around it. Page calls go through a
 * proxy into page, player calls go into player, and playlist and fullscreen listeners are
 * collected so tests can fire them. setUp builds a new controller for each test over a
 * JWPlayerView in a real activity, with a Handler on the main looper. Tests answer the ad request
 * by hand with TestSlot slots, drive ticks and FreeWheel events, and check the order of page,
 * player and slot calls and the ad view's visibility. The last two tests check AdSlotQueue and
 * AdInfoHolder on their own.
 */
package com.longtailvideo.jwplayer.ads;

import static com.longtailvideo.jwplayer.FreeWheelFakes.event;
import static com.longtailvideo.jwplayer.FreeWheelFakes.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.longtailvideo.jwplayer.FreeWheelFakes;
import com.longtailvideo.jwplayer.FreeWheelFakes.TestSlot;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.ads.model.AdRequestPayload;
import com.longtailvideo.jwplayer.ads.model.ExtensionData;
import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.events.PlaylistItemEvent;
import com.longtailvideo.jwplayer.freewheel.ui.FreeWheelAdView;
import com.longtailvideo.jwplayer.listeners.OnFullscreenListener;
import com.longtailvideo.jwplayer.listeners.OnPlaylistItemListener;
import com.longtailvideo.jwplayer.media.ads.AdInstanceWrapper;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.player.MediaPlayerController;
import com.longtailvideo.jwplayer.player.PlaybackPosition;
import com.longtailvideo.jwplayer.webbridge.AdEventSink;
import com.longtailvideo.jwplayer.webbridge.events.PlayerEventDispatcher;
import com.longtailvideo.jwplayer.webbridge.media.AdSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.freewheel.ad.AdContext;
import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.utils.events.Event;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {
    private Activity activity;
    private JWPlayerView container;
    private final List<String> page = new ArrayList<>();
    private final List<String> player = new ArrayList<>();
    private final List<OnPlaylistItemListener> itemListeners = new ArrayList<>();
    private final List<OnFullscreenListener> fullscreenListeners = new ArrayList<>();
    /**
     * content is shared: Player reads its position and duration from it, and the controller
     * reloads it through load after a slot.
     */
    private final Content content = new Content();
    private AdRequestPayload request;
    private AdController controller;

    /** The content the ads interrupt, as the player provider exposes it. */
    static final class Content extends AdSource {
        String loaded;

        Content() {
            url = "https://media.example/clip.mp4";
            duration = 60000;
        }

        /**
         * Sets the content position in milliseconds, which is how tests reach a cue point or the
         * end of the clip.
         */
        void at(long ms) {
            position = ms;
        }

        @Override
        public void load(String url, String label, Map<String, String> extras, float positionSeconds, boolean muted, boolean live) {
            loaded = url + "@" + positionSeconds;
        }
    }

    /**
     * Logs each call the controller makes on the media player by name into player, and answers
     * position and duration from content.
     */
    private final class Player implements MediaPlayerController, PlaybackPosition {
        public void resumeAfterAd() {
            player.add("resumeAfterAd");
        }

        public PlaybackPosition getPlaybackPosition() {
            return this;
        }

        public void release(boolean keepState) {
            player.add("release");
        }

        public void prepareForAd() {
            player.add("prepareForAd");
        }

        public void setActive(boolean active) {
            player.add("active " + active);
        }

        public long getPosition() {
            return content.getPosition();
        }

        public long getDuration() {
            return content.getDuration();
        }
    }

    /**
     * Keeps the listeners the controller registers, so that tests can fire them and check that
     * onAdStop removes them.
     */
    private final PlayerEventDispatcher events = new PlayerEventDispatcher() {
        public void addOnPlaylistItemListener(OnPlaylistItemListener listener) {
            itemListeners.add(listener);
        }

        public void removeOnPlaylistItemListener(OnPlaylistItemListener listener) {
            itemListeners.remove(listener);
        }

        public void addOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListeners.add(listener);
        }

        public void removeOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListeners.remove(listener);
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new JWPlayerView(activity);
        activity.setContentView(container);
        Map<String, String> keyValues = new HashMap<>();
        keyValues.put("genre", "news");
        request = new AdRequestPayload(new ExtensionData(42, "https://ads.example/fw", "profile", "section", "media-1", keyValues));
        // The proxy logs each AdEventSink call, with its first argument, into page.
        controller = new AdController(request, container, FreeWheelFakes.recorder(AdEventSink.class, page), events, content,
                new Player(), new Handler(Looper.getMainLooper()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FreeWheelAdView adView() {
        // The controller adds its ad view as the container's first child.
        return (FreeWheelAdView) container.getChildAt(0);
    }

    /** FreeWheel's answer to the request: a midroll at 10 s holding two ads. */
    private TestSlot answerWithMidroll() {
        AdContext answer = new AdContext(AdManager.getInstance(activity));
        TestSlot midroll = new TestSlot("mid", IConstants.TimePositionClass.MIDROLL, 10, 30);
        midroll.addAd(1, 15);
        midroll.addAd(2, 15);
        answer.getTemporalSlots().add(midroll);
        HashMap<String, Object> success = new HashMap<>();
        success.put("success", "true");
        // Feeds a successful requestComplete straight to the request listener, as the answer to
        // the controller's request.
        new AdRequestListener(controller, answer).run(new Event("requestComplete", success));
        return midroll;
    }

    @Test
    public void requestAnsweredWithoutAdsGoesBackToTheContent() {
        assertEquals(View.GONE, adView().getVisibility());
        // onAdStart sets up the shared AdManager from the request's extension data and marks the
        // request as in flight.
        controller.onAdStart();
        AdManager manager = AdManager.getInstance(activity);
        assertEquals("https://ads.example/fw", manager.serverUrl);
        assertEquals(42, manager.networkId);
        assertTrue(controller.requesting);

        // Idling lets the request finish without any temporal slots.
        idle();
        assertFalse(controller.requesting);
        // With no slots, the tick drops the ad context and hands back the content. The player
        // resumes and goes active, and the page hears a single break end tagged with the FW
        // client.
        controller.onAdTick();
        assertNull(controller.session.adContext);
        assertEquals(Arrays.asList("resumeAfterAd", "active true"), player);
        assertEquals(1, page.size());
        assertTrue(page.get(0).startsWith("sendAdBreakEnd {\"client\":\"FW\""));

        // Starting again after that request does not begin a new one.
        controller.onAdStart();
        assertFalse(controller.requesting);
        controller.onAdStop();
        // onAdStop removes both listeners and the ad view.
        assertTrue(itemListeners.isEmpty() && fullscreenListeners.isEmpty());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void slotPlaysOverTheContentAtItsCuePointThenTheContentResumes() throws Exception {
        TestSlot midroll = answerWithMidroll();
        // The first tick after the answer sends the cue points in seconds but does not play the
        // midroll before its time.
        controller.onAdTick();
        assertTrue(page.contains("sendCuePoints [10.0]"));
        assertTrue(midroll.calls.isEmpty());
        page.clear();
        player.clear();

        // 10500 ms is just past the midroll's 10 s cue point.
        content.at(10500);
        // Play comes from a countdown on a timer thread, so the looper is pumped in real time
        // until it happens.
        runUntil(2500, () -> midroll.calls.contains("play"));
        assertEquals(Arrays.asList("play"), midroll.calls);
        // Before the slot plays, the content player is prepared for the ad and then released.
        assertEquals(Arrays.asList("prepareForAd", "release"), player);
        assertEquals("sendAdBreakStart", page.get(0).split(" ")[0]);
        assertEquals("sendAdRequest", page.get(1).split(" ")[0]);
        assertEquals("setControlsEnabled false", page.get(2));
        assertEquals(View.VISIBLE, adView().getVisibility());

        // Events are dispatched on the same AdContext the controller holds, so its listeners
        // receive them.
        AdContext answer = (AdContext) controller.session.adContext;
        answer.dispatchEvent(event("slotStarted", "mid", null));
        answer.dispatchEvent(event("defaultImpression", "mid", 1));
        // Each page entry is the method name, a space, then the JSON argument.
        JSONObject impression = new JSONObject(page.get(3).substring("sendAdImpression ".length()));
        assertEquals("mid", impression.getString("tag"));
        assertEquals("UAI-1", impression.getString("universalAdIdValue"));
        TextView message = adView().findViewById(ViewIds.ad_message_text_view);
        // The message counts down, so only its start is waited for. The first full text then shows
        // the ad's 15 s.
        runUntil(1500, () -> message.getText().toString().startsWith("Ad 1 of 2. "));
        assertEquals("Ad 1 of 2. Advertisement: your video resumes in 15 seconds", message.getText().toString());
        answer.dispatchEvent(event("adEnd", "mid", 1));
        assertTrue(page.get(page.size() - 1).startsWith("sendAdComplete "));

        page.clear();
        player.clear();
        answer.dispatchEvent(event("slotEnded", "mid", null));
        assertEquals(View.GONE, adView().getVisibility());
        // The content reloads at the position where the ad began: 10500 ms becomes 10.5 s.
        assertEquals("https://media.example/clip.mp4@10.5", content.loaded);
        // After the slot the player sees release, resumeAfterAd and then active true. The page
        // hears resume, controls re-enabled and break end, in that order.
        assertEquals(Arrays.asList("release", "resumeAfterAd", "active true"), player);
        assertEquals("sendAdResume", page.get(0));
        assertEquals("setControlsEnabled true", page.get(1));
        assertEquals("sendAdBreakEnd", page.get(2).split(" ")[0]);
        controller.onAdStop();
    }

    @Test
    public void newContentItemResetsTheAdsAndKeepsItsPendingAds() {
        // The request's schedule is kept as the pending ads when a playlist item brings none, and
        // an item with its own schedule replaces it.
        List<AdInstanceWrapper> defaults = Collections.singletonList(new AdInstanceWrapper());
        List<AdInstanceWrapper> own = Arrays.asList(new AdInstanceWrapper(), new AdInstanceWrapper());
        request.setSchedule(defaults);
        answerWithMidroll();
        controller.onAdTick();
        assertTrue(controller.slotQueue != null);

        PlaylistItem plain = new PlaylistItem();
        // A new playlist item drops both the ad context and the slot queue.
        itemListeners.get(0).onPlaylistItem(new PlaylistItemEvent(plain));
        assertNull(controller.session.adContext);
        assertNull(controller.slotQueue);
        assertEquals(defaults, controller.session.pendingAds);
        plain.setAdSchedule(own);
        itemListeners.get(0).onPlaylistItem(new PlaylistItemEvent(plain));
        assertEquals(own, controller.session.pendingAds);

        // A fullscreen event sets the controller's flag and activates the fullscreen button in the
        // ad view.
        fullscreenListeners.get(0).onFullscreen(new FullscreenEvent(true));
        assertTrue(controller.fullscreen);
        assertTrue(adView().findViewById(ViewIds.fullscreen_image_view).isActivated());
        controller.onAdStop();
    }

    @Test
    public void slotQueueHandsOutEachDueSlotOnceInTimeOrder() {
        AdContext answer = new AdContext(AdManager.getInstance(activity));
        TestSlot late = new TestSlot("late", IConstants.TimePositionClass.MIDROLL, 20, 30);
        TestSlot early = new TestSlot("early", IConstants.TimePositionClass.MIDROLL, 10, 30);
        TestSlot preroll = new TestSlot("pre", IConstants.TimePositionClass.PREROLL, 0, 15);
        answer.getTemporalSlots().addAll(Arrays.asList(late, early, preroll));

        // Slots are sorted by time with the preroll first, so late, early and preroll become
        // preroll, early, late.
        AdSlotQueue queue = new AdSlotQueue(answer, true);
        assertEquals(Arrays.asList(preroll, early, late), queue.slots);
        // At 15 s the queue hands out early, not the preroll at 0 s. A second ask at 15 s gives
        // nothing because early is already taken, 5 s is before every remaining slot, and 25 s
        // yields late.
        assertSame(early, queue.nextSlotAt(15));
        assertNull(queue.nextSlotAt(15));
        assertNull(queue.nextSlotAt(5));
        assertSame(late, queue.nextSlotAt(25));
        // Passing false leaves the preroll out, which keeps only the midrolls in time order.
        assertEquals(Arrays.asList(early, late), new AdSlotQueue(answer, false).slots);
    }

    @Test
    public void contentNearItsEndIsNotReloadedAfterASlot() {
        // With the 60000 ms clip, content at 59500 ms is not ready to reload and content at 58999
        // ms is, so the cut-off lies between those two positions. A null url also makes it not
        // ready.
        AdInfoHolder info = new AdInfoHolder(content);
        content.at(59500);
        info.refresh();
        assertFalse(info.isReady());
        content.at(58999);
        info.refresh();
        assertTrue(info.isReady());
        content.url = null;
        info.refresh();
        assertFalse(info.isReady());
    }
}
