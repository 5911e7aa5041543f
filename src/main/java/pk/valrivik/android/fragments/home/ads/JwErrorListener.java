/*
 * On any JW player error, logs it and calls HomeFragment.showJwPlayerAd, which rebuilds the player
 * and requests the ad again.
 */
package pk.valrivik.android.fragments.home.ads;

import android.util.Log;

import com.longtailvideo.jwplayer.events.ErrorEvent;
import com.longtailvideo.jwplayer.listeners.OnErrorListener;

class JwErrorListener implements OnErrorListener {

  final HomeFragment homeFragment;

  JwErrorListener(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }

  @Override
  public void onError(ErrorEvent event) {
    Log.d("JWPlayer","ERROR");
    homeFragment.showJwPlayerAd();
  }

}
