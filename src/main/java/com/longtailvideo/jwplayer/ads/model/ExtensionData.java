package com.longtailvideo.jwplayer.ads.model;

import com.longtailvideo.jwplayer.utils.JsonSerializable;

import org.json.JSONObject;

/**
 * Extension value held by AdRequestPayload and returned by getExtension.
 */
public final class ExtensionData implements JsonSerializable {

    public final int getCount() {
        throw new NullPointerException();
    }

    @Override
    public final JSONObject toJson() {
        throw new NullPointerException();
    }
}
