package com.longtailvideo.jwplayer.ads.model;

import com.longtailvideo.jwplayer.utils.JsonSerializable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Extension value held by AdRequestPayload and returned by getExtension: the FreeWheel network,
 * server, profile, site section and video asset of the request, plus custom key-values.
 */
public final class ExtensionData implements JsonSerializable {

    private final int networkId;
    private final String serverUrl;
    private final String profileId;
    private final String sectionId;
    private final String mediaId;
    private final Map<String, String> parameters;

    /**
     * A null parameter map is taken as empty.
     */
    public ExtensionData(int networkId, String serverUrl, String profileId, String sectionId, String mediaId, Map<String, String> parameters) {
        this.networkId = networkId;
        this.serverUrl = serverUrl;
        this.profileId = profileId;
        this.sectionId = sectionId;
        this.mediaId = mediaId;
        this.parameters = parameters != null ? parameters : new HashMap<String, String>();
    }

    public final int getNetworkId() {
        return networkId;
    }

    public final String getServerUrl() {
        return serverUrl;
    }

    public final String getProfileId() {
        return profileId;
    }

    public final String getSectionId() {
        return sectionId;
    }

    public final String getMediaId() {
        return mediaId;
    }

    /**
     * Custom key-values sent with the ad request.
     */
    public final Map<String, String> getParameters() {
        return parameters;
    }

    /**
     * Number of custom key-values.
     */
    public final int getCount() {
        return parameters.size();
    }

    /**
     * Uses the key names of the web player's FreeWheel block: networkid, serverid, profileid,
     * sectionid, mediaid and custom.
     */
    @Override
    public final JSONObject toJson() {
        try {
            return new JSONObject()
                    .put("networkid", networkId)
                    .put("serverid", serverUrl)
                    .put("profileid", profileId)
                    .put("sectionid", sectionId)
                    .put("mediaid", mediaId)
                    .put("custom", new JSONObject(parameters));
        } catch (JSONException e) {
            return null;
        }
    }
}
