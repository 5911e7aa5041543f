/*
 * Handles the end of a JW player ad. It removes the current bannerVideoAd child, hides
 * jwPlayerView and raises pendingAdShow, so that on its next resume in JW mode HomeFragment
 * rebuilds the player and shows an ad again.
 */
package pk.valrivik.android.fragments.home.ads;

import android.util.Log;
import android.view.View;

import android.app.FragmentTransaction;

import com.longtailvideo.jwplayer.listeners.OnAdCompleteListener;
import com.longtailvideo.jwplayer.events.AdCompleteEvent;

class JwAdCompleteListener implements OnAdCompleteListener {

  final HomeFragment homeFragment;

  JwAdCompleteListener(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  @Override
  public void onAdComplete(AdCompleteEvent event) {
    // A failed removal is only logged; the view is still hidden and the flag still raised.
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
