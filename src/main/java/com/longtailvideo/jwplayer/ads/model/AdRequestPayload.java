/*
 * Builds a FreeWheel ad request that carries extra FreeWheel settings. The base AdRequest builds
 * the common JSON, and this class adds the ExtensionData under its own key. copy keeps the same
 * extension object.
 */
package com.longtailvideo.jwplayer.ads.model;

import com.longtailvideo.jwplayer.core.ads.AdRequest;
import com.longtailvideo.jwplayer.media.ads.AdRequestBuilder;
import com.longtailvideo.jwplayer.media.ads.AdServer;

import org.json.JSONException;
import org.json.JSONObject;

public class AdRequestPayload extends AdRequest {

    private final ExtensionData extension;

    /**
     * FreeWheel advertising with the given settings.
     */
    public AdRequestPayload(ExtensionData extension) {
        // Fixes the ad server to FreeWheel whatever the base constructor left.
        client = AdServer.FW;
        this.extension = extension;
    }

    private AdRequestPayload(AdRequestPayload builder) {
        super(builder);
        // The copy shares the same ExtensionData reference rather than a new one.
        extension = builder.extension;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        // When the base JSON is null, it is returned as is, without the FreeWheel block.
        if (json != null) {
            // The FreeWheel settings go under "freewheel", as in the web player's advertising block
            try {
                json.put("freewheel", extension.toJson());
            } catch (JSONException e) {
                // A failure here discards the whole request JSON instead of returning it without
                // the FreeWheel block.
                return null;
            }
        }
        return json;
    }

    @Override
    public AdRequestBuilder copy() {
        return new AdRequestPayload(this);
    }

    public ExtensionData getExtension() {
        return extension;
    }
}
