package com.longtailvideo.jwplayer.ads;

import android.text.TextUtils;

import com.longtailvideo.jwplayer.core.text.AdTextFormatter;
import com.longtailvideo.jwplayer.webbridge.media.AdSource;

import java.util.Map;

/**
 * Snapshot of string, boolean and numeric state read from an {@link AdSource}.
 */
final class AdInfoHolder {
    final AdSource source;
    String providerId;
    String contentUrl;
    String label;
    String displayText;
    Map<String, String> extras;
    long position;
    private boolean playable;
    boolean muted;
    boolean live;

    AdInfoHolder(AdSource source) {
        this.source = source;
    }

    /**
     * Copies the source's current values. Call this before isReady, which only reads this
     * snapshot.
     */
    public final void refresh() {
        contentUrl = source.url;
        position = source.getPosition();
        muted = source.muted;
        providerId = source.getProviderId();
        live = source.live;
        displayText = AdTextFormatter.format(source.message);
        extras = source.extras;
        label = source.label;
        // Example: with duration 30000, position 29500 is not playable and position 28999 is
        // playable.
        long duration = source.getDuration();
        // Playable when the duration is unknown or more than a second remains
        playable = duration <= 0 || position < (duration - 1000);
    }

    /**
     * TextUtils.isEmpty treats null as empty, so this is false until refresh has set a URL.
     */
    final boolean isReady() {
        return !TextUtils.isEmpty(this.contentUrl) && this.playable;
    }
}
