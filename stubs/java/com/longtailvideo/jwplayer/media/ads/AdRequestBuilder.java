// Stand-in for the JW Player SDK's advertising config base (the setup's getAdvertising()).
package com.longtailvideo.jwplayer.media.ads;

public abstract class AdRequestBuilder {
    protected AdServer client;
    protected String adMessage;
    protected int skipOffset = -1;
    protected String skipMessage;
    protected String skipText;

    public AdServer getClient() {
        return client;
    }

    public String getAdMessage() {
        return adMessage;
    }

    public int getSkipOffset() {
        return skipOffset;
    }

    public String getSkipMessage() {
        return skipMessage;
    }

    public String getSkipText() {
        return skipText;
    }

    public void setAdMessage(String adMessage) {
        this.adMessage = adMessage;
    }

    public void setSkipOffset(int skipOffset) {
        this.skipOffset = skipOffset;
    }

    public void setSkipMessage(String skipMessage) {
        this.skipMessage = skipMessage;
    }

    public void setSkipText(String skipText) {
        this.skipText = skipText;
    }
}
