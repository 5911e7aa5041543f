package pk.valrivik.android.fragments.home.ads;

import android.util.Log;

import com.longtailvideo.jwplayer.listeners.f_2;

class JwErrorListener implements f_2 {

  final HomeFragment homeFragment;

  JwErrorListener(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  /**
   * Any player error calls showJwPlayerAd, which rebuilds the player and registers a fresh
   * listener set.
   */
  @Override
  public void a(com.longtailvideo.jwplayer.h.f_2 event) {
    Log.d("JWPlayer","ERROR");
    homeFragment.showJwPlayerAd();
  }

}
