package pk.valrivik.android.fragments.home.ads;

import com.longtailvideo.jwplayer.h.F;
import com.longtailvideo.jwplayer.listeners.K;

/**
 * Registered in initJwPlayer once per player view. Its callback ignores the event.
 */
class JwSetupListener implements K {

  JwSetupListener(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }
  final HomeFragment homeFragment;

  @Override
  public void a(F event) {

  }
}
