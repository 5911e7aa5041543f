package app.ima.example;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class ImaPlayerFragment extends Fragment {
	public PlayerView videoView;
	public RenderMode renderMode;
	private AdStreamConfig streamConfig;
	RelativeLayout container;
	public Boolean autoPlay = false;
	public ImaVideoPlayer player;
	public boolean pendingLoad = false;
	public String contentUrl = "";
	
	public boolean resumeAfterAd = true;
	
	boolean paused = false;
	
	/**
	 * Needs player to have been created by setupPlayer first, or this throws NullPointerException.
	 */
	public void resetPlayAdsTime()
	{
		player.requestAds(-1);
	}
	
	
	@SuppressLint("ResourceAsColor")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// container and videoView stay null until this method runs. loadStream passes container on
		// as the touch view, so it must not be called earlier.
		this.container = new RelativeLayout(this.getContext());
		RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.container.setLayoutParams(lp0);
		
		this.videoView = new PlayerView(this.getContext());
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		this.videoView.setLayoutParams(lp);
		
		DisplayMetrics displaymetrics = new DisplayMetrics();
	    // The full display size, not this view's size, is what reaches the player view.
	    this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    int h = displaymetrics.heightPixels;
	    int w = displaymetrics.widthPixels;
		
		this.videoView.setScreenSize(w, h);
		
	    this.container.addView(videoView);	
	    
	    return this.container;
	}
	
	  @Override
	  public void onActivityCreated(Bundle savedInstanceState) {
		    super.onActivityCreated(savedInstanceState);
	  }  
	
	public void loadStream(String adTagUrl)
	{
		// A fresh player: nothing released by a pause is left to rebuild.
		this.paused = false;
		setupPlayer(this.container, adTagUrl);
	}
	
	  /**
	   * The fixed sample video becomes the content URL and url becomes the ad tag URL, because
	   * AdStreamConfig takes the stream URL first and the ad tag third. With no player yet, only
	   * streamConfig is stored.
	   */
	  public void initStream(String url) {
		    // Build configuration for the stream to load, keep streamConfig for later.
		    streamConfig =  new AdStreamConfig(
		    	      "https://storage.googleapis.com/gvabox/media/samples/stock.mp4",
		    	      "",
		    	      url,
		    	      
		    	      0,  // start time
		    	      false  // isLiveStream
		    	      );

		    if(this.player == null)
		    	return;
		    
		    if(this.renderMode  != null)
		    	this.player.renderMode = this.renderMode;
		    
		    this.player.setContentUrl(streamConfig.getStreamUrl());
		    this.player.setAdTagUrl(streamConfig.getAdTagUrl());
		    
		  }
	  @Override
	  public void onDestroy() {
	      if (player != null) {
	          this.player.destroy();
	      }
	      super.onDestroy();
	  }

	  @Override
	  public void onPause() {
		// destroy() releases the player's ads loader. Resuming below rebuilds the player unless a
		// stream was loaded meanwhile.
		this.paused = true;
	    if (player != null) {
	        this.player.destroy();
	    }
	    super.onPause();
	  }

	  @Override
	  public void onResume() {
	      // A one-shot deferred load. contentUrl reaches setupPlayer, which uses it as the ad tag
	      // URL.
	      if (this.pendingLoad)
	      {
	    	  this.loadStream(this.contentUrl);
	    	  this.pendingLoad = false;
	      }
	      
	      if (player != null && this.paused) {
	    	  this.loadStream(this.streamConfig.getAdTagUrl());
		  }
	    super.onResume();
	  }

	  private void setupPlayer(View view, String adTagUrl) {
		    // Create a TextView debug logger for printing debug messages.
		    TextView adlog = new TextView(this.getContext());
		    ImaVideoPlayer.AdLogger logger = new TextViewLogger(this, adlog);

		    // Create our ImaVideoPlayer, our wrapper around the IMA ads loader.
		    this.player = new ImaVideoPlayer(
		    		this.getActivity(),
		    		this.videoView,
		        view,
		        "en",
		        null,
		        logger,
		        resumeAfterAd,
		        this.autoPlay
		    );

		    // The order matters. The player must exist before initStream, which otherwise returns
		    // without setting the URLs. The ad tag must be set before the request, or requestAds
		    // finds none and clears ad state.
		    initStream(adTagUrl);
		    resetPlayAdsTime();
		  }
}
