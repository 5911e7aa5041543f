/*
 * Listener passed to each AdLoader built in HomeFragment.loadBannerAd, where a load failure gets
 * only the base AdListener handling.
 */
package pk.valrivik.android.fragments.home.ads;

import com.google.android.gms.ads.AdListener;

class HomeAdListener extends AdListener {

  final HomeFragment homeFragment;

  HomeAdListener(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    super.onAdFailedToLoad(errorCode);
  }
}
