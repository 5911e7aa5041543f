// Stand-in for Google Mobile Ads' NativeCustomTemplateAd (never delivered by the plain AdLoader).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public interface NativeCustomTemplateAd {
    interface Image {
        Drawable getDrawable();
    }

    interface OnCustomTemplateAdLoadedListener {
        void onCustomTemplateAdLoaded(NativeCustomTemplateAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(NativeCustomTemplateAd ad, String assetName);
    }

    Image getImage(String assetName);

    void recordImpression();

    void performClick(String assetName);
}
