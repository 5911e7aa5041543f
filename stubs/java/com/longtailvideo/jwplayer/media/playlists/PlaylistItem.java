// Stand-in for the JW Player SDK's PlaylistItem, with its Builder.
package com.longtailvideo.jwplayer.media.playlists;

import com.longtailvideo.jwplayer.media.ads.AdInstanceWrapper;
import com.longtailvideo.jwplayer.media.sources.MediaSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlaylistItem {
    protected String image;
    protected List<MediaSource> sources;
    protected List<AdInstanceWrapper> adSchedule;

    public PlaylistItem() {
    }

    public PlaylistItem(PlaylistItem other) {
        image = other.image;
        sources = other.sources;
        adSchedule = other.adSchedule;
    }

    public static List<PlaylistItem> copyOf(List<PlaylistItem> items) {
        if (items == null) {
            return null;
        }
        List<PlaylistItem> copies = new ArrayList<>();
        for (PlaylistItem item : items) {
            copies.add(new PlaylistItem(item));
        }
        return copies;
    }

    public List<MediaSource> getSources() {
        return sources;
    }

    public String getImage() {
        return image;
    }

    public List<AdInstanceWrapper> getAdSchedule() {
        return adSchedule;
    }

    public void setAdSchedule(List<AdInstanceWrapper> adSchedule) {
        this.adSchedule = adSchedule;
    }

    /**
     * Only a file is taken, as the single source; image and ad schedule stay null, unlike the
     * SDK's builder, which also takes image and title.
     */
    public static class Builder {
        private String file;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public PlaylistItem build() {
            PlaylistItem item = new PlaylistItem();
            if (file != null) {
                item.sources = Collections.singletonList(new MediaSource(file));
            }
            return item;
        }
    }
}
