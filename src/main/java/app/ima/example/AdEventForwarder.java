/*
 * Routes each event from a loaded ads manager to the outer ImaVideoPlayer, its PlayerView and,
 * when one is set, its RenderMode. Every event type except AD_PROGRESS is logged first, and then
 * the switch handles it. The events share the player's playing flag with PlayPauseTouchListener,
 * which reads it on each tap to choose between pause and resume. The render mode hook runs after
 * the player and view have been updated, and is skipped when renderMode is null.
 */
package app.ima.example;

import android.view.View;

import com.google.ads.interactivemedia.v3.api.AdEvent;

/**
 * The owner handler is kept only to reach the outer player through owner.player.
 */
class AdEventForwarder implements AdEvent.AdEventListener {
    final ImaVideoPlayer.AdsManagerLoadedHandler owner;

    AdEventForwarder(ImaVideoPlayer.AdsManagerLoadedHandler owner) {
        this.owner = owner;
    }
    @Override
    public void onAdEvent(AdEvent adEvent) {
        // Progress events stay out of the log, while every other type is logged before it is
        // handled.
        if (adEvent.getType() != AdEvent.AdEventType.AD_PROGRESS) {
            owner.player.logMessage("Event: " + adEvent.getType());
        }
        
        switch (adEvent.getType()) {
	        // The ad view is prepared and reset before the render mode is told about buffering.
	        case AD_BUFFERING:
	            owner.player.videoPlayer.prepareForAd();
	            owner.player.videoPlayer.resetAdView();
	            if(owner.player.renderMode != null)
	            	owner.player.renderMode.onAdBuffering();
	            break;
	        case LOADED:
	            // Play each ad once it has loaded.
	            owner.player.videoPlayer.prepareForAd();
	            // adsManager is assigned before this listener is registered, so it is set here
	            // unless stop() or destroy() has cleared it since.
	            owner.player.adsManager.start();
	            if(owner.player.renderMode != null)
	            	owner.player.renderMode.onAdLoaded();
	            break;
	        case STARTED:
	        	// With autoPlay the ad layer is shown and playback starts at once; otherwise only
	        	// the play button is shown. The controls are refreshed in both cases.
	        	if(owner.player.autoPlay)
	        	{
		        	owner.player.videoPlayer.adLayer.setVisibility(View.VISIBLE);
		        	owner.player.videoPlayer.startAutoPlay();
	        	}else
	        		owner.player.videoPlayer.showPlayButton();

	        	owner.player.videoPlayer.refreshAdControls();
	            break;
	        case CONTENT_PAUSE_REQUESTED:
	            // onContentPause sets playing to true and attaches the tap listener, so taps from
	            // now on pause and resume the ad.
	            owner.player.onContentPause();
	            if(owner.player.renderMode != null)
	            	owner.player.renderMode.onContentPauseRequested();
	            break;
	        case CONTENT_RESUME_REQUESTED:
	            // requestAds(-1) asks for the same tag again and destroys the current manager.
	            // Because -1 is negative, no seek is made when the new manager loads.
	            if(owner.player.resumeAfterAd)
	            	owner.player.requestAds(-1);
	            if(owner.player.renderMode != null)
	            	owner.player.renderMode.onContentResumeRequested();
	            break;
        	case PAUSED:
        		// With playing false, the next tap resumes the ad.
        		owner.player.playing = false;
            	owner.player.videoPlayer.onAdPaused();

				if (owner.player.renderMode != null)
					owner.player.renderMode.onAdPaused();

            	break;
        	case RESUMED:
        	if(owner.player.videoPlayer != null)
        	{
	        	if(owner.player.autoPlay)
	        		owner.player.videoPlayer.adLayer.setVisibility(View.VISIBLE);
	        	else
	        		owner.player.videoPlayer.showPlayButton();

	        	owner.player.videoPlayer.refreshAdControls();
	            // With playing true, the next tap pauses the ad. In the autoPlay branch only the
	            // layer is made visible; startAutoPlay is not called again.
	            owner.player.playing = true;
	            owner.player.videoPlayer.onAdResumed();
	            if(owner.player.renderMode != null)
	            	owner.player.renderMode.onAdResumed();
        	}
            break;

            
        	case ALL_ADS_COMPLETED:
        		// stop() destroys the ads manager; the loader stays for later requests.
        		owner.player.endAds();

				break;

        	// Any other event type is only logged.
        	default:
        		break;
        }
    }
}
