package pk.valrivik.android.ads2;

import android.view.View;

import com.google.android.gms.ads.c_2;

/**
 * Holds an ad object, the view that shows it and a label. All three are set only in the
 * constructor.
 */
public class AdEntry {
    private c_2.a_2 ad;
    private View view;
    private String label;
    public AdEntry(c_2.a_2 ad, View view, String label)
    {
        this.ad = ad;
        this.view = view;
        this.label = label;
    }

    public View getView()
    {
        return view;
    }

    public c_2.a_2 getAd()
    {
        return ad;
    }

    public String getLabel() { return label; }
}
