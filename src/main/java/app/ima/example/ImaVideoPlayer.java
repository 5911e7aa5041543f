package app.ima.example;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRenderingSettings;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a single AdsLoader for its whole life. Each successful request replaces adsManager.
 */
public class ImaVideoPlayer {
	private final AdsLoader adsLoader;
	private AdDisplayContainer displayContainer;
	private ImaSdkFactory sdkFactory;
	AdsManager adsManager;
	private AdLogger logger;
	boolean playing;
	private boolean adsLoaded;
	public RenderMode renderMode;

	PlayerView videoPlayer;
	private View touchView;
	private ViewGroup overlay;
	private String adTagUrl;
	private String contentUrl;

	/**
	 * Set by requestAds and applied only when a manager loads, both as the play-after time and,
	 * when not negative, as the content seek position in seconds.
	 */
	private double playAdsAfterTime = -1;
	public Boolean autoPlay = false;

	public Context context;


	boolean resumeAfterAd;

	public interface AdLogger {
		void log(String message);
	}

public ImaVideoPlayer(Context context, final PlayerView videoPlayer, View touchView,
						  String language, ViewGroup overlay, AdLogger logger, boolean resumeAfterAd,
						  boolean autoPlay) {
	this.context = context;
	this.resumeAfterAd = resumeAfterAd;
	this.autoPlay = autoPlay;
	
		this.videoPlayer = videoPlayer;
		this.touchView = touchView;
		playing = false;
		this.overlay = overlay;
		this.logger = logger;

		// Create the SDK object and set the language for the ad strings.
		this.sdkFactory = ImaSdkFactory.getInstance();

		ImaSdkSettings imaSdkSettings = sdkFactory.createImaSdkSettings();
		imaSdkSettings.setLanguage(language);

		// Create the object that will hold our ad views.
		this.displayContainer = this.sdkFactory.createAdDisplayContainer(videoPlayer.getAdUiContainer(), videoPlayer.getVideoAdPlayer());

		// Create the ad loader; it's the top-level object that accepts your ad tag and
		// makes a request for ads.
		adsLoader = sdkFactory.createAdsLoader(context, imaSdkSettings, this.displayContainer);

		// Register for ad errors from the ad loader and pass them to our shared forwarder. When
		// an ad is successfully loaded, the ad manager will be available in
		// AdsManagerLoadedEvent.getAdsManager().
		adsLoader.addAdErrorListener(new AdErrorForwarder(this));

		// Listeners are attached to the loader once. Each loaded manager gets its own error and
		// event forwarders.
		adsLoader.addAdsLoadedListener(new AdsManagerLoadedHandler());
	}

	private void clearAdState() {
		videoPlayer.resetAdView();
		playing = false;
		detachTouchListener();
	}

	private void attachTouchListener() {
		touchView.setOnTouchListener(new PlayPauseTouchListener(this));
	}

	final void logMessage(String message) {
		if (logger != null) {
			// TextViewLogger appends text without a separator, so the line break is added here.
			logger.log(message + "\n");
		}
	}

	/**
	 * Entering an ad marks it playing and attaches the touch listener, so taps toggle ad pause and
	 * resume.
	 */
	final void onContentPause() {
		videoPlayer.onContentPaused();
		 
		playing = true;
		attachTouchListener();
	}

	private void detachTouchListener() {
		touchView.setOnTouchListener(null);
	}

	class AdsManagerLoadedHandler implements AdsLoader.AdsLoadedListener {
		// Outer player, reached by the forwarders this handler creates.
		final ImaVideoPlayer player = ImaVideoPlayer.this;

		private AdsManagerLoadedHandler() {
		}

		@Override
		public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
			adsManager = adsManagerLoadedEvent.getAdsManager();
			adsManager.addAdErrorListener(new AdsManagerErrorForwarder(this));
			adsManager.addAdEventListener(new AdEventForwarder(this));

			// Set up settings for initializing the ad manager.
			AdsRenderingSettings adsRenderingSettings =
				ImaSdkFactory.getInstance().createAdsRenderingSettings();
			

			// The timeout is 55000 ms (55 s), and the bitrate is 1024 kbps.
			adsRenderingSettings.setLoadVideoTimeout(55000);
			
			adsRenderingSettings.setBitrateKbps(1024);
			
			List<String> list = new ArrayList<String>();
			list.add("application/x-mpegURL");
			list.add("video/mp4");
			adsRenderingSettings.setMimeTypes(list);
			
			adsRenderingSettings.setPlayAdsAfterTime(playAdsAfterTime);

			adsManager.init(adsRenderingSettings);
			// Seeks the content to playAdsAfterTime seconds. The default of -1 names no position,
			// so the content stays where it is.
			if (playAdsAfterTime >= 0)
				seekTo(playAdsAfterTime);
			adsLoaded = true;
		}
	}

	public void resume() {
		videoPlayer.prepareResume();

		// adsManager can be null before the first load or after destroy(). In that case the
		// content is resumed instead.
		if (adsManager != null && videoPlayer.isAdActive()) {
			adsManager.resume();
		} else {
			videoPlayer.resumeContent();
		}
	}

	/**
	 * Ends the current ads, and taps no longer toggle them; unlike destroy() it keeps the loader
	 * for later requests.
	 */
	public void stop() {
		if (adsManager != null) {
			adsManager.destroy();
			adsManager = null;
		}
		detachTouchListener();
	}

	/**
	 * Ends the ads as their completion does: stop(), then the render mode hears that all ads are
	 * done, so it goes on to the content.
	 */
	void endAds() {
		stop();
		if (renderMode != null)
			renderMode.onAllAdsCompleted();
	}

	public void setContentUrl(String content)
	{
		this.videoPlayer.setContentUrl(content);
		this.contentUrl = content;
	}

	public void pause() {
		videoPlayer.preparePause(); 

		if (adsManager != null && videoPlayer.isAdActive()) {
			adsManager.pause();
		} else {
			videoPlayer.pauseContent();
		}
	}
	/**
	 * prepareForAd runs even when no tag is set. A null or empty tag then clears ad state,
	 * including the touch listener.
	 */
	public void requestAds(double posSeconds) {
		videoPlayer.prepareForAd();
		if (adTagUrl == null || adTagUrl.isEmpty()) {
			logMessage("No VAST ad tag URL specified");
			clearAdState();
			return;
		}

		if (adsManager != null) {
			adsManager.destroy();
		}

		AdsRequest request = sdkFactory.createAdsRequest();
		
		
		request.setAdTagUrl(adTagUrl);

		request.setContentProgressProvider(videoPlayer.getContentProgressProvider());
		
		// Stored rather than applied here. It only takes effect in onAdsManagerLoaded.
		playAdsAfterTime = posSeconds;
		
		adsLoader.requestAds(request); 
	}

	public void seekTo( double posSecond )
	{
		// Seconds are converted to ms and truncated. For example, 1.9999 s becomes 1999 ms.
		videoPlayer.seekTo((int)(posSecond * 1000));
	}
	public void setAdTagUrl(String url) {
		this.adTagUrl = url;
	}
	
	
	/**
	 * The loader is final and never recreated, so it stays released after this call.
	 */
	public void destroy() {
		if (adsManager != null) {
			adsManager.destroy();
			adsManager = null;
		}
		adsLoader.release();
	}
	
	

}
