// Stand-in for the JW Player SDK's player configuration (its PlayerConfig), with its Builder.
package com.longtailvideo.jwplayer.config;

import com.longtailvideo.jwplayer.core.PlayerConfig;
import com.longtailvideo.jwplayer.media.ads.AdRequestBuilder;
import com.longtailvideo.jwplayer.media.ads.VastRequestBuilder;
import com.longtailvideo.jwplayer.media.captions.Caption;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.media.sources.MediaSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PlayerSetup {
    protected String file;
    protected String image;
    protected List<PlaylistItem> playlist;
    protected AdRequestBuilder advertising;
    protected LogoConfig logo;
    protected ThumbnailConfig thumbnail;
    protected Boolean fullscreen;
    private CaptionsConfig captionsConfig;
    Caption captions;

    public CaptionsConfig getCaptionsConfig() {
        return captionsConfig;
    }

    public void setCaptionsConfig(CaptionsConfig style) {
        captionsConfig = style;
    }

    public String getFile() {
        return file;
    }

    public String getImage() {
        return image;
    }

    public List<PlaylistItem> getPlaylist() {
        return playlist;
    }

    public void setPlaylist(List<PlaylistItem> playlist) {
        this.playlist = playlist;
    }

    public AdRequestBuilder getAdvertising() {
        return advertising;
    }

    public void setAdvertising(AdRequestBuilder advertising) {
        this.advertising = advertising;
    }

    public LogoConfig getLogo() {
        return logo;
    }

    public ThumbnailConfig getThumbnail() {
        return thumbnail;
    }

    public void setFullscreen(Boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public JSONObject toJson(PlayerConfig playerConfig, AdConfig adConfig) {
        JSONObject json = new JSONObject();
        try {
            // Only these keys, plus each item's source files and image, are written in this stub;
            // advertising, logo, thumbnail, captions and the captions style are left out, while JW
            // Player writes its whole setup.
            json.put("file", file).put("image", image).put("fullscreen", fullscreen);
            if (playlist != null) {
                JSONArray items = new JSONArray();
                for (PlaylistItem item : playlist) {
                    JSONArray sources = new JSONArray();
                    if (item.getSources() != null) {
                        for (MediaSource source : item.getSources()) {
                            sources.put(new JSONObject().put("file", source.getFile()));
                        }
                    }
                    items.put(new JSONObject().put("sources", sources).put("image", item.getImage()));
                }
                json.put("playlist", items);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    public static class Builder {
        private final PlayerSetup config = new PlayerSetup();

        public Builder playlist(List<PlaylistItem> playlist) {
            config.setPlaylist(playlist == null ? null : new ArrayList<PlaylistItem>(playlist));
            return this;
        }

        public Builder advertising(VastRequestBuilder advertising) {
            config.setAdvertising(advertising);
            return this;
        }

        public Builder captions(Caption captions) {
            config.captions = captions;
            return this;
        }

        public PlayerSetup build() {
            // The same object on every call in this stub, so later Builder calls change configs
            // already built; JW Player's Builder makes a new config on each build.
            return config;
        }
    }
}
