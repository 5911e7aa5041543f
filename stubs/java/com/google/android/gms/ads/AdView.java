// Stand-in for Google Mobile Ads' AdView (plain: a banner that never fills).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    AdRequest lastRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** loadAd: no ad is served, the banner stays empty. */
    public void loadAd(AdRequest request) {
        // Skips the check of ad size and unit id that Google's AdView throws on.
        lastRequest = request;
    }
}
