/*
 * Builds FreeWheel objects for the ad tests. TestSlot records each playback command as a string
 * and holds TestAd instances added to it. event builds the Event data that dispatchEvent carries.
 * recorder turns a listener interface into a proxy that logs its calls. runUntil pumps the main
 * looper while timer threads post to it. Tests read these lists to check the order in which the
 * code under test drove the slot and the page.
 */
package com.longtailvideo.jwplayer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import tv.freewheel.ad.UniversalAdId;
import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ICreativeRendition;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.slot.Slot;
import tv.freewheel.utils.events.Event;

/** What the FreeWheel SDK would answer: slots holding ads, and the events it raises while playing them. */
public final class FreeWheelFakes {
    public static final class TestSlot extends Slot {
        /**
         * The playback methods only append to calls and start nothing, so tests see just the
         * commands and their order.
         */
        public final List<String> calls = new ArrayList<>();

        public TestSlot(String customId, IConstants.TimePositionClass type, double time, double duration) {
            super(customId, type, time, duration);
        }

        /**
         * The ad goes into the inherited adInstances list and points back to this slot, so getSlot
         * and the slot's ad list agree.
         */
        public TestAd addAd(int adId, double duration) {
            TestAd ad = new TestAd(adId, duration, this);
            adInstances.add(ad);
            return ad;
        }

        public void play() {
            calls.add("play");
        }

        public void pause() {
            calls.add("pause");
        }

        public void resume() {
            calls.add("resume");
        }

        public void stop() {
            calls.add("stop");
        }

        public void skipCurrentAd() {
            calls.add("skip");
        }
    }

    public static final class TestAd implements IAdInstance {
        final int adId;
        final double duration;
        final ISlot slot;
        /**
         * playhead is public and starts at 0, so tests can move the position within the ad by
         * hand.
         */
        public double playhead;

        TestAd(int adId, double duration, ISlot slot) {
            this.adId = adId;
            this.duration = duration;
            this.slot = slot;
        }

        public int getAdId() {
            return adId;
        }

        public double getDuration() {
            return duration;
        }

        public double getPlayheadTime() {
            return playhead;
        }

        public ISlot getSlot() {
            return slot;
        }

        public UniversalAdId getUniversalAdId() {
            // The id value is "UAI-" followed by the ad id, so ad 1 gives UAI-1, which the
            // impression check reads back.
            return new UniversalAdId("ad-id.org", "UAI-" + adId);
        }

        public ICreativeRendition getActiveCreativeRendition() {
            return () -> "None";
        }

        @Override
        public String toString() {
            return "ad" + adId;
        }
    }

    /** An ad event as FreeWheel raises it: the slot's custom id and, for ad events, the ad id. */
    public static Event event(String type, String slotId, Integer adId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("customId", slotId);
        if (adId != null) {
            data.put("adId", adId);
        }
        return new Event(type, data);
    }

    /** A listener of the given interface that records "method arg" for each call. */
    @SuppressWarnings("unchecked")
    public static <T> T recorder(Class<T> type, List<String> calls) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Only the first argument is kept: a call with the list [10.0] is logged as
            // "sendCuePoints [10.0]", and a call with no arguments is logged as its bare name.
            // Every call returns null.
            calls.add(method.getName() + (args == null ? "" : " " + args[0]));
            return null;
        });
    }

    /** Countdowns tick on a timer thread and post to the main looper: idle it with short real sleeps. */
    public static void runUntil(long ms, BooleanSupplier done) throws InterruptedException {
        // The deadline is wall-clock time. A condition that is never met makes this return after
        // ms milliseconds without failing, and the caller's own assertion then reports it.
        long end = System.currentTimeMillis() + ms;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // A last idle runs anything posted during the final sleep, even when the deadline ran out.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
