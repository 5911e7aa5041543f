package pk.valrivik.android.fragments.home.ads;

import com.longtailvideo.jwplayer.events.SetupErrorEvent;
import com.longtailvideo.jwplayer.listeners.OnSetupErrorListener;

/**
 * Registered in initJwPlayer once per player view. Its callback ignores the event.
 */
class JwSetupListener implements OnSetupErrorListener {

  JwSetupListener(HomeFragment homeFragment) {
    this.homeFragment = homeFragment;
  }
  final HomeFragment homeFragment;

  @Override
  public void onSetupError(SetupErrorEvent event) {

  }
}
