package pk.valrivik.android.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.ads.i_2;

public class AdManager2 {
  private d_2 adRequest;

  private void initAds(Activity activity) {
    i_2.a(activity, "");
    this.adRequest = new d_2.a_2().a();
  }

  public void loadBanner(AdView banner, Activity activity) {
    initAds(activity);
    banner.a(this.adRequest);
  }
}
