/*
 * Drives FreeWheelAdView against a fake AdContext holding one two-ad midroll slot. FreeWheel
 * events are dispatched by hand, and the tests check the on-screen controls, the calls made on the
 * slot and the callbacks a recording listener hears. playSlot must come first; the view then
 * reacts to slotStarted, defaultImpression and later events from the context. The skip test also
 * depends on real time passing for the skip countdown set by the advertising skip offset.
 */
package com.longtailvideo.jwplayer.freewheel.ui;

import static com.longtailvideo.jwplayer.FreeWheelFakes.event;
import static com.longtailvideo.jwplayer.FreeWheelFakes.runUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.longtailvideo.jwplayer.FreeWheelFakes;
import com.longtailvideo.jwplayer.FreeWheelFakes.TestSlot;
import com.longtailvideo.jwplayer.ads.ViewIds;
import com.longtailvideo.jwplayer.ads.model.AdRequestPayload;
import com.longtailvideo.jwplayer.ads.model.ExtensionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.freewheel.ad.AdContext;
import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.interfaces.IConstants;

@RunWith(RobolectricTestRunner.class)
public class FreeWheelAdViewTest {
    private final List<String> heard = new ArrayList<>();
    private FreeWheelAdView view;
    private AdContext ads;
    private TestSlot slot;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new FreeWheelAdView(activity);
        // The view is set as the activity's content so findViewById and visibility checks see an
        // attached hierarchy.
        activity.setContentView(view);
        AdRequestPayload advertising = new AdRequestPayload(new ExtensionData(42, "https://ads.example", "p", "s", "m", null));
        // A one-second skip offset keeps the skip countdown short enough for the 2.5 s wait below.
        advertising.setSkipOffset(1);
        view.setAdvertising(advertising);
        // The recorder turns each listener callback into a string such as "onAdSkipped ad1" and
        // appends it to heard.
        view.setOnPlaybackListener(FreeWheelFakes.recorder(FreewheelAdListener.class, heard));
        ads = new AdContext(AdManager.getInstance(activity));
        slot = new TestSlot("mid", IConstants.TimePositionClass.MIDROLL, 10, 20);
        slot.addAd(1, 10);
        // Two ads in the slot make the message read "Ad 1 of 2".
        slot.addAd(2, 10);
        ads.getTemporalSlots().add(slot);
    }

    private String message() {
        return ((TextView) view.findViewById(ViewIds.ad_message_text_view)).getText().toString();
    }

    @Test
    public void skipAppearsOnlyAfterItsCountdown() throws Exception {
        view.playSlot(ads, slot);
        assertEquals(Arrays.asList("play"), slot.calls);
        assertEquals("Loading ad…", message());
        ads.dispatchEvent(event("slotStarted", "mid", null));
        // The impression for ad 1 is what shows the skip button, still disabled and counting down.
        ads.dispatchEvent(event("defaultImpression", "mid", 1));

        SkipButton skip = view.findViewById(ViewIds.skip_button);
        assertEquals(View.VISIBLE, skip.getVisibility());
        assertFalse(skip.isEnabled());
        assertEquals("Skip in 1", skip.getText().toString());
        try {
            // Robolectric's checkedPerformClick throws when the view is disabled, so reaching fail
            // means the counting button accepted the click.
            shadowOf(skip).checkedPerformClick();
            fail("a skip button still counting down took a click");
        } catch (RuntimeException expected) {
        }
        assertFalse(slot.calls.contains("skip"));

        // Polls until the countdown enables the button, allowing 2.5 s for the one-second offset.
        runUntil(2500, skip::isEnabled);
        assertTrue(skip.isEnabled());
        assertEquals("Skip ad", skip.getText().toString());
        // Index 2 of the compound drawables is the right-hand one, present once skipping is
        // allowed.
        assertNotNull(skip.getCompoundDrawables()[2]);
        assertEquals("Ad 1 of 2. Advertisement: your video resumes in 10 seconds", message());

        assertTrue(shadowOf(skip).checkedPerformClick());
        assertEquals("skip", slot.calls.get(slot.calls.size() - 1));
        assertTrue(heard.contains("onAdSkipped ad1"));
        view.reset();
    }

    @Test
    public void eventsAndButtonsReachTheListener() {
        view.playSlot(ads, slot);
        ads.dispatchEvent(event("slotStarted", "mid", null));
        ads.dispatchEvent(event("defaultImpression", "mid", 1));
        View play = view.findViewById(ViewIds.play_image_view);
        // After the impression, the play control is activated to show the playing state.
        assertTrue(play.isActivated());

        play.performClick();
        // Clicks are forwarded to the slot, but the activated state flips only when the matching
        // pause or resume event comes back.
        ads.dispatchEvent(event("pause", "mid", 1));
        assertFalse(play.isActivated());
        play.performClick();
        ads.dispatchEvent(event("resume", "mid", 1));
        assertTrue(play.isActivated());
        view.findViewById(ViewIds.fullscreen_image_view).performClick();
        ads.dispatchEvent(event("defaultClick", "mid", 1));
        ads.dispatchEvent(event("adEnd", "mid", 1));
        ads.dispatchEvent(event("error", "mid", 2));
        ads.dispatchEvent(event("slotEnded", "mid", null));

        // Only play, pause and resume reach the slot; fullscreen and click handling go to the
        // listener instead.
        assertEquals(Arrays.asList("play", "pause", "resume"), slot.calls);
        // The impression is followed by onAdResumed, the fullscreen callback carries no ad id, and
        // slotEnded produces onSlotEnded.
        assertEquals(Arrays.asList("onAdImpression ad1", "onAdResumed ad1", "onAdPaused ad1", "onAdResumed ad1",
                "onFullscreenRequested", "onAdClicked ad1", "onAdCompleted ad1", "onAdError ad2", "onSlotEnded"), heard);
        // Slot end hides the skip button and clears the play control's playing state.
        assertEquals(View.GONE, view.findViewById(ViewIds.skip_button).getVisibility());
        assertFalse(play.isActivated());
    }
}
