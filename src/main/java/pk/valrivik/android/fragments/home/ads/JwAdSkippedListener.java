/*
 * Reacts to the JW Player ad-skipped event for the HomeFragment it was given and tears the ad
 * down. bannerVideoAd is removed from HomeFragment's child fragments, jwPlayerView is hidden and
 * pendingAdShow is set.
 */
package pk.valrivik.android.fragments.home.ads;

import android.util.Log;
import android.view.View;

import android.app.FragmentTransaction;

import com.longtailvideo.jwplayer.events.AdSkippedEvent;
import com.longtailvideo.jwplayer.listeners.OnAdSkippedListener;

class JwAdSkippedListener implements OnAdSkippedListener {

  final HomeFragment homeFragment;

  JwAdSkippedListener(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  /**
   * Same teardown as JwAdCompleteListener, but it runs on this event. The player view is hidden
   * and pendingAdShow is set as soon as it fires.
   */
  @Override
  public void onAdSkipped(AdSkippedEvent event) {
    // Only the removal is inside the try, so a failed transaction is just logged, and the view is
    // still hidden and the flag still set afterwards.
    try {
      FragmentTransaction fragmentTransaction = homeFragment.getChildFragmentManager().beginTransaction();
      fragmentTransaction.remove(homeFragment.bannerVideoAd);
      fragmentTransaction.commit();
    }catch(Exception e){
      Log.d("",e.getMessage());
    }
    homeFragment.jwPlayerView.setVisibility(View.GONE);
    homeFragment.pendingAdShow = true;
  }

}
