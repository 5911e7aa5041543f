// Stand-in for the JW Player SDK's LicenseInfo (never made here: the licence loader refuses every setup).
package com.longtailvideo.jwplayer.licensing;

public final class LicenseInfo {
    public enum Edition {
        FREE, PREMIUM, PLATINUM
    }

    public final String licenseKey;
    public final Edition edition;

    private LicenseInfo(String licenseKey, Edition edition) {
        this.licenseKey = licenseKey;
        this.edition = edition;
    }
}
