// Stand-in for the IMA SDK's AdEvent.
package com.google.ads.interactivemedia.v3.api;

public class AdEvent {
    /**
     * Only some of IMA's event types, with no CLICKED or SKIPPED.
     */
    public enum AdEventType {
        AD_BUFFERING, LOADED, STARTED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED, PAUSED, RESUMED,
        ALL_ADS_COMPLETED, AD_PROGRESS
    }

    public interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    private final AdEventType type;

    AdEvent(AdEventType type) {
        this.type = type;
    }

    public AdEventType getType() {
        return type;
    }
}
