/*
 * Builds FreeWheel ad state JSON strings and sends an ad request through the sink. buildPayload
 * writes default keys first, then ad details, then caller extras. stateChange produces the old and
 * new state map that a caller can pass as extras. report sends a payload with no ad and no extras,
 * so it carries only the defaults.
 */
package com.longtailvideo.jwplayer.ads;

import com.longtailvideo.jwplayer.media.ads.AdServer;
import com.longtailvideo.jwplayer.webbridge.AdEventSink;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import tv.freewheel.ad.UniversalAdId;
import tv.freewheel.ad.interfaces.IAdInstance;

/**
 * Builds ad state JSON payloads and hands them to the event sink.
 */
final class AdStateReporter {

    final AdEventSink eventSink;

    AdStateReporter(AdEventSink eventSink) {
        this.eventSink = eventSink;
    }

    public final void report() {
        eventSink.sendAdRequest(buildPayload(null, null));
    }

    static String buildPayload(IAdInstance ad, Map<String, String> extras) {
        final JSONObject payload = new JSONObject();
        try {
            payload.put("client", AdServer.FW.name());
            // The empty defaults make every payload carry these keys, even when no ad is given.
            payload.put("tag", "");
            payload.put("creativetype", "");
            payload.put("adposition", "");
            payload.put("offset", "");

            if (ad != null) {
                // For an ad, the tag is replaced by its slot's custom id, and the universal ad id
                // fields are added only when that id exists.
                String tag = ad.getSlot().getCustomId();
                UniversalAdId uid = ad.getUniversalAdId();
                payload.put("tag", tag);
                if (uid != null) {
                    payload.put("universalAdIdRegistry", uid.getIdRegistry());
                    payload.put("universalAdIdValue", uid.getIdValue());
                }
            }

            // Extras are applied last, so a key such as "client" or "tag" in the map overwrites
            // the value set above.
            if (extras != null) {
                putAll(payload, extras);
            }
        } catch (JSONException e) {
            // On a JSON error the exception is only printed, and whatever was put before it is
            // still returned.
            e.printStackTrace();
        }
        return payload.toString();
    }

    private static void putAll(JSONObject jsonObject, Map<String, String> extras) throws JSONException {
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            jsonObject.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Builds a fresh map with exactly the "oldstate" and "newstate" keys, for use as buildPayload
     * extras.
     */
    static Map<String, String> stateChange(String oldState, String newState) {
        Map<String, String> extras = new HashMap<>();
        extras.put("oldstate", oldState);
        extras.put("newstate", newState);
        return extras;
    }
}
