package pk.valrivik.android.fragments.home.ads;

import android.util.Log;
import android.view.View;

import android.app.FragmentTransaction;

import com.longtailvideo.jwplayer.listeners.m_2;
import com.longtailvideo.jwplayer.h.n;

class JwAdCompleteListener implements m_2 {

  final HomeFragment homeFragment;

  JwAdCompleteListener(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  /**
   * Removes the IMA fragment from the child manager, hides the player view, and sets pendingAdShow
   * so the next onResume shows an ad.
   */
  @Override
  public void a(n event) {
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
