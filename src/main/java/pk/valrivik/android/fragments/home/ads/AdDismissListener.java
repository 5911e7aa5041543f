/*
 * Receives the IMA player callbacks for HomeFragment after setupBannerVideoAd assigns it to
 * bannerVideoAd.renderMode. Only dismissal acts: it removes the current bannerVideoAd child, hides
 * the video container and raises pendingAdShow, which onResume clears. The other ad events are
 * ignored.
 */
package pk.valrivik.android.fragments.home.ads;

import android.util.Log;
import android.view.View;

import android.app.FragmentTransaction;

import app.ima.example.ImaAdListener;

class AdDismissListener implements ImaAdListener {

  AdDismissListener(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }
  final HomeFragment homeFragment;

  @Override
  public void onAdDismissed() {
    // A failed removal is only logged, so the container is still hidden and the flag still raised
    // below.
    try {
      FragmentTransaction fragmentTransaction = homeFragment.getChildFragmentManager().beginTransaction();
      fragmentTransaction.remove(homeFragment.bannerVideoAd);
      fragmentTransaction.commit();
    }catch(Exception e){
      Log.d("",e.getMessage());
    }
    homeFragment.bannerVideoContainer.setVisibility(View.GONE);
    homeFragment.pendingAdShow = true;
  }

  @Override
  public void onAdLoaded() {

  }

  @Override
  public void onAdStarted() {

  }

  @Override
  public void onAdPaused() {

  }

  @Override
  public void onAdResumed() {

  }

  @Override
  public void onAdSkipped() {

  }

  @Override
  public void onAdError() {

  }
}
