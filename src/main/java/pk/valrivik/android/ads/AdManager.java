/*
 * Loads a banner ad into a given AdView, initializing MobileAds on the way.
 */
package pk.valrivik.android.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class AdManager {
  private AdRequest adRequest;

  private void initAds(Activity activity) {
    MobileAds.initialize(activity, "");
    this.adRequest = new AdRequest.Builder().build();
  }

  public void loadBanner(AdView banner, Activity activity) {
    // Each call re-initializes and builds a new request before loading.
    initAds(activity);
    banner.loadAd(this.adRequest);
  }
}
