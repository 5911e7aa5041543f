/*
 * Pairs an AdLoader.Builder with a View and a text label. The three values are set only in the
 * constructor and are then read through getters.
 */
package pk.valrivik.android.ads2;

import android.view.View;

import com.google.android.gms.ads.AdLoader;

public class AdEntry {
    private AdLoader.Builder ad;
    private View view;
    private String label;
    public AdEntry(AdLoader.Builder ad, View view, String label)
    {
        this.ad = ad;
        this.view = view;
        this.label = label;
    }

    public View getView()
    {
        return view;
    }

    public AdLoader.Builder getAd()
    {
        return ad;
    }

    public String getLabel() { return label; }
}
