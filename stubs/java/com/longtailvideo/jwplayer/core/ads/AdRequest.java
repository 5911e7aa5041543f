// Stand-in for the JW Player SDK's core AdRequest (FreeWheel advertising config base; an advertising config of media.ads).
package com.longtailvideo.jwplayer.core.ads;

import com.longtailvideo.jwplayer.media.ads.AdInstanceWrapper;
import com.longtailvideo.jwplayer.media.ads.AdRequestBuilder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class AdRequest extends AdRequestBuilder {
    protected List<AdInstanceWrapper> schedule;

    protected AdRequest() {
    }

    protected AdRequest(AdRequest other) {
        client = other.client;
        adMessage = other.adMessage;
        skipOffset = other.skipOffset;
        skipMessage = other.skipMessage;
        skipText = other.skipText;
        schedule = other.schedule;
    }

    /**
     * Puts only the client name in this stub, whereas the SDK's advertising config also writes its
     * message, skip settings and schedule.
     */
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

    public void setSchedule(List<AdInstanceWrapper> schedule) {
        this.schedule = schedule;
    }
}
