package com.longtailvideo.jwplayer.ads.model;

import com.longtailvideo.jwplayer.core.ads.AdRequest;
import com.longtailvideo.jwplayer.core.ads.AdRequestBuilder;

import org.json.JSONObject;

public class AdRequestPayload extends AdRequest {

    private final ExtensionData extension;

    /**
     * Copy constructor: the new payload shares the source's extension reference.
     */
    private AdRequestPayload(AdRequestPayload builder) {
        super(builder);
        extension = builder.extension;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = super.toJson();
        if (json != null) {
            // ExtensionData cannot be serialized, so a non-null payload always fails here
            extension.toJson();
            throw new NullPointerException();
        }
        return json;
    }

    @Override
    public AdRequestBuilder copy() {
        // Copies as this subclass, so the extension is kept.
        return new AdRequestPayload(this);
    }

    public ExtensionData getExtension() {
        return extension;
    }
}
