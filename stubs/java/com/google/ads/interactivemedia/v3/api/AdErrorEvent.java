// Stand-in for the IMA SDK's AdErrorEvent (the plain SDK reports no errors: a request ends with ALL_ADS_COMPLETED).
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    AdError getError();

    interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }
}
