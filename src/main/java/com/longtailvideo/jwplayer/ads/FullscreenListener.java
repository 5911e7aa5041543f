/*
 * Keeps the controller's fullscreen flag and the ad view's fullscreen mode in step with player
 * fullscreen events.
 */
package com.longtailvideo.jwplayer.ads;

import com.longtailvideo.jwplayer.events.FullscreenEvent;
import com.longtailvideo.jwplayer.listeners.OnFullscreenListener;

final class FullscreenListener implements OnFullscreenListener {
    final AdController controller;

    FullscreenListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFullscreen(FullscreenEvent event) {
        if (this.controller.adView != null) {
            // onFullscreenRequested reads this flag and asks for its opposite.
            this.controller.fullscreen = event.isFullscreen();
            this.controller.adView.setIsFullscreen(this.controller.fullscreen);
        }
    }
}
