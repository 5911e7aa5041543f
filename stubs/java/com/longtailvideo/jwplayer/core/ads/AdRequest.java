// Stand-in for the JW Player SDK's core AdRequest (FreeWheel advertising config base).
package com.longtailvideo.jwplayer.core.ads;

import com.longtailvideo.jwplayer.media.ads.AdInstanceWrapper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class AdRequest extends com.longtailvideo.jwplayer.media.ads.AdRequestBuilder implements AdRequestBuilder {
    protected List<AdInstanceWrapper> schedule;

    protected AdRequest(AdRequest other) {
        client = other.client;
        adMessage = other.adMessage;
        skipOffset = other.skipOffset;
        skipMessage = other.skipMessage;
        skipText = other.skipText;
        schedule = other.schedule;
    }

    public JSONObject toJson() {
        try {
            return new JSONObject().put("client", client == null ? null : client.name());
        } catch (JSONException e) {
            return null;
        }
    }

    public AdRequestBuilder copy() {
        return new AdRequest(this);
    }

    public List<AdInstanceWrapper> getSchedule() {
        return schedule;
    }
}
