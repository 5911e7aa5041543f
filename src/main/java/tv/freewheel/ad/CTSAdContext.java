/*
 * Builds a CTS (server-stitched stream) ad request, tracks stream playback and drives ad slots
 * from the player's time position. submitRequestWithConfiguration fetches a syncing token from the
 * server's "/s" endpoint, then fetchMetadata requests the ".meta" URL within the remaining
 * timeout. When the metadata arrives, the context parses it into the ad response, lays temporal
 * slots out as stream segments and reports the ".m3u8" stream URL through a "requestComplete"
 * event. It then polls the delegate every 250 ms on a Handler created on the UI thread. Each
 * position received plays, pauses, resumes or stops the slot of the segment that contains it.
 */
package tv.freewheel.ad;

import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import tv.freewheel.ad.cts.CTSAdResponse;
import tv.freewheel.ad.cts.CTSMetadataLine;
import tv.freewheel.ad.cts.CTSSegment;
import tv.freewheel.ad.interfaces.ICTSAdContext;
import tv.freewheel.ad.interfaces.ICTSDelegate;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.request.config.AdRequestConfiguration;
import tv.freewheel.ad.request.config.CTSAdRequestConfiguration;
import tv.freewheel.ad.slot.Slot;
import tv.freewheel.utils.Logger;
import tv.freewheel.utils.StringUtils;
import tv.freewheel.utils.URLLoader;
import tv.freewheel.utils.URLRequest;

/**
 * The CTSAdContext is an implementation of the ICTSAdContext interface, via which you can create CTSAdContext object.
 * You can use CTSAdContext for CTS/recording ad request with ad response support.
 * @see ICTSAdContext
 *
 */
public class CTSAdContext extends AdContext implements ICTSAdContext {
	
	public static final String DEFAULT_CTS_MANIFEST_URL="http://manifest.fwmrm.net";
	
	/** The ordered segments in the CTS stream. */
	private ArrayList<CTSSegment> segments;
	
	/** The stream URL built for the request. */
	private String streamURL;
	
	/** The metadata file URL. */
	private String metadataURL;
	/**
	 * Session id from the "/s" response; it becomes the "sid" parameter, so it must be set before
	 * the stream and metadata URLs are built.
	 */
	private String syncingToken;
	
	/**
	 * Created on the UI thread by observeStreamPlayback; stays null until the metadata has loaded,
	 * and onStreamStopped does nothing while it is null.
	 */
	private Handler contentProgressHandler;
	/**
	 * Starts true, so the first forward-moving position counts as a resume.
	 */
	private boolean streamPaused;
	/**
	 * Last accepted position in milliseconds, as reported by the delegate; it is not updated on a
	 * backward seek or a detected pause.
	 */
	private long previousTimePosition;
	private CTSSegment currentSegment;
	private ICTSDelegate delegate;

	/**
	 * Whole request budget in seconds, shared by the token fetch and the metadata fetch.
	 */
	private double timeoutSeconds;

	/**
	 * Wall-clock milliseconds from System.currentTimeMillis, used to subtract the token fetch time
	 * from the metadata timeout.
	 */
	private double timeWhenLoadingSyncingToken;
	
	public CTSAdContext(AdManager adManager) {
		super(adManager);
        // Without a server URL on the manager, the default manifest host is used; both paths go
        // through setServer's normalisation.
        if(StringUtils.isBlank(adManager.serverUrl)){
        	this.setServer(DEFAULT_CTS_MANIFEST_URL);
        }else{
        	this.setServer(adManager.serverUrl);
        }
		adResponse = new CTSAdResponse(this);
		this.segments = new ArrayList<CTSSegment>();
		this.streamPaused = true;
		this.previousTimePosition = 0;
	}

	/**
	 * Copy constructor of CTSAdContext
	 * @param context source of the copy.
	 */
	public CTSAdContext(CTSAdContext context) {
		// Resets the segments and playback state instead of copying them, so the copy starts with
		// no segments, no current segment and a paused stream.
		super(context);
		adResponse = new CTSAdResponse(this);
		this.segments = new ArrayList<CTSSegment>();
		this.streamPaused = true;
		this.previousTimePosition = 0;
	}

	/**
	 * Converts content-relative slot positions to stream positions by adding the durations of all
	 * earlier linear slots, filling gaps with content segments (null slot). Example: a preroll at
	 * 0 lasting 30 s gives [0,30]; a midroll at content 600 lasting 60 s gives a content segment
	 * [30,630] and then [630,690]; if it is last and the total content is 1200, a trailing segment
	 * [690,1290] follows.
	 */
	private void setupCTSSegments(){
		logger.debug("Set up CTS segments");
		ArrayList<ISlot> temporalSlots = this.getTemporalSlots();
		int numSlots = this.getTemporalSlots().size();
		double cumulatedDuration = 0;
		double previousSegmentEndPosition = 0;
		for (int i=0; i<numSlots; i++) {
			Slot slot = (Slot) temporalSlots.get(i);
			if (slot.isLinear())
			{
				logger.debug("Handling slot: " + slot.toString() + " with time position " + slot.getTimePosition() + " and duration " + slot.getTotalDuration());
				double slotStartStreamPosition = (slot.getTimePosition() + cumulatedDuration);
				double slotEndStreamPosition = (slot.getTimePosition() + cumulatedDuration + slot.getTotalDuration());
				// A gap exists only when the slot starts after the previous segment ended, so a
				// preroll at 0 adds no empty segment.
				if((slotStartStreamPosition - previousSegmentEndPosition) > 0) {
					// we have some non-ad content to display first
					CTSSegment videoSegment = new CTSSegment();
					videoSegment.setSlot(null);
					videoSegment.setStartTimePositionInStream(previousSegmentEndPosition);
					videoSegment.setEndTimePositionInStream(slotStartStreamPosition);
					segments.add(videoSegment);
				}
				CTSSegment segment = new CTSSegment();
				segment.setSlot(slot);
				segment.setStartTimePositionInStream(slotStartStreamPosition);
				segment.setEndTimePositionInStream(slotEndStreamPosition);
				cumulatedDuration = cumulatedDuration + slot.getTotalDuration();
				
				segments.add(segment);
				previousSegmentEndPosition = segment.getEndTimePositionInStream();
				// The trailing content segment is added only when the last temporal slot is linear
				// and sits before the end of the content.
				if (i == (temporalSlots.size() - 1) && slot.getTimePosition() < ((CTSAdResponse)adResponse).totalContentTimePosition) {
					// we have some non-ad content after the last ad slot
					CTSSegment videoSegment = new CTSSegment();
					videoSegment.setSlot(null);
					videoSegment.setStartTimePositionInStream(previousSegmentEndPosition);
					videoSegment.setEndTimePositionInStream(((CTSAdResponse)adResponse).totalContentTimePosition + cumulatedDuration);
					segments.add(videoSegment);
				}
			}
		}
		logger.debug("CTS Segments: " + segments.toString());		
	}
	
	/*
	 * Polls the delegate for the content time position and player volume every 250 ms.
	 */
	private Runnable contentPoller = new Runnable(){
		  // Positions come from the delegate in milliseconds; volume is forwarded on each tick.
		  public void run() {
			  if (delegate != null) {
				  long timePosition = delegate.getCurrentTimePosition();
				  logger.debug("Current time position: " + Long.toString(timePosition));
				  onContentTimePositionReceived(timePosition);
				  setAdVolume(delegate.getPlayerVolume());
			  }
		      // The poller reposts itself on each run, even with no delegate, until
		      // stopContentPoller removes it.
		      contentProgressHandler.postDelayed(this, 250);
		  }
	};
	
	private void startContentPoller() {
		if (contentProgressHandler != null) {
			contentProgressHandler.postDelayed(contentPoller, 250);
		}
	}
	
	private void stopContentPoller() {
		if (contentProgressHandler != null) {
			contentProgressHandler.removeCallbacks(contentPoller);
		}
	}
	
	@Override
	protected URLRequest buildRequest() {
		// A null return here means no request can be loaded.
		if (this.networkId <= 0 || this.serverUrl == null) {
			logger.error("invalid networkId or serverUrl");
			return null;
		}
		this.addDPRToAdRequest();
		this.addLocationToAdRequest();
		// Needs syncingToken and requestConfiguration already set, which holds when this runs
		// after the token response.
		buildStreamURLAndMetadataURL();
		return new URLRequest(metadataURL, this.getUserAgent(), 1, "text/plain", null);
	}
	
	private String signURL(String url) {
		return url;
	}
	
	protected void buildStreamURLAndMetadataURL() {
		HashMap<String, String> parameters = new HashMap<String, String>();
		parameters.put("schema", "1.0");
		parameters.put("nw", Integer
				.toString(adManager.networkId));
		parameters.put("sid", syncingToken);
		parameters.put("resp", "vmap1");
		parameters.put("tracking", "true");
		CTSAdRequestConfiguration requestConfiguration = (CTSAdRequestConfiguration) this.requestConfiguration;
		String urlkey = null;
		String url = requestConfiguration.getContentStreamURL();
		// Any encryption type other than none sends the content URL under the signed-URL key
		// instead of the plain one.
		if (requestConfiguration.getEncryptionTypeForContentStreamURL() == IConstants.CTSUrlEncryptionType.CTS_URL_ENCRYPTION_TYPE_NONE) {
			urlkey = "_fw_lpu";
		}
		else {
			urlkey = "_fw_slpu";
		}
		parameters.put(urlkey, url);

		if (!TextUtils.isEmpty(this.visitor.ipV4Address))
			parameters.put("ip", this.visitor.ipV4Address);
		// Debug mode on the server is asked for only at log level 3.
		if (Logger.getLogLevel() == 3)
			parameters.put("debug", "true");

		Date date = requestConfiguration.getDate();
		if (date != null)
			parameters.put("date", Long.toString(date.getTime()));
		logger.debug("Global parameters for CTS:"+parameters.toString());
		// Shared base path; the same parameters then yield the ".m3u8" stream URL and the ".meta"
		// metadata URL.
		String assetBaseUrl = this.serverUrl
				+ "/ad/"
				+ requestConfiguration.getAccountPid()
				+ "/"
				+ requestConfiguration.getAccountId();

		// The skipsAdSelection capability decides whether the URLs are built for POST.
		Boolean usePost = this.capabilities.getCapability("skipsAdSelection") == IConstants.CapabilityStatus.ON;
		String streamURL = adRequest.toTypeBUrl(assetBaseUrl + ".m3u8",
				usePost, parameters);
		streamURL = signURL(streamURL);
		this.streamURL = streamURL;
		
		String metadataURL = adRequest.toTypeBUrl(assetBaseUrl + ".meta",
				usePost, parameters);
		metadataURL = signURL(metadataURL);
		this.metadataURL = metadataURL;
		
		logger.debug("Stream URL:" + streamURL);
		logger.debug("Metadata URL:" + metadataURL);
	}
	
	@Override
	public void dispose() {
		// Stops polling before the base context is torn down.
		this.onStreamStopped();
		super.dispose();
	}
	
	/**
	 * Second step of the request; the timeout is what remains of timeoutSeconds after the token
	 * fetch.
	 */
	protected void fetchMetadata(double timeout) {
		URLRequest request = buildRequest();
		this.requestLoader = new URLLoader();
		this.requestLoader.addEventListener("URLLoader.Load.Complete", this.metadataCompleteListener);
		this.requestLoader.addEventListener("URLLoader.Load.Error", this.metadataFailedListener);
		this.requestLoader.load(request, timeout);
	}
	
	/**
	 * First step of the request; each fetch replaces requestLoader, so only the latest loader is
	 * held.
	 */
	protected void fetchSyncingToken() {
		String requestUrl = this.serverUrl + "/s";
		URLRequest request = new URLRequest(requestUrl, this.getUserAgent(), 1, "text/plain", null);
		this.requestLoader = new URLLoader();
		this.requestLoader.addEventListener("URLLoader.Load.Complete", this.syncingTokenCompleteListener);
		this.requestLoader.addEventListener("URLLoader.Load.Error", this.syncingTokenFailedListener);
		this.timeWhenLoadingSyncingToken = System.currentTimeMillis();
		this.requestLoader.load(request, timeoutSeconds);
	}
	
	public CTSAdResponse getCTSAdResponse() {
		return (CTSAdResponse) adResponse;
	}
	
	protected String getMetadataURL() {
		return metadataURL;
	}

	protected String getStreamURL() {
		return streamURL;
	}
	
	protected String getSyncingToken() {
		return syncingToken;
	}
	
	@Override
	protected void notifyRequestComplete() {

		HashMap<String, Object> data = new HashMap<String, Object>();
		// Success and failure both use the "requestComplete" event; listeners tell them apart by
		// the "success" string, and only success carries the stream URL.
		data.put("success", "true");
		data.put("url", this.streamURL);
		this.dispatchEvent(new tv.freewheel.utils.events.Event("requestComplete", data));
	}
	
	protected void notifyRequestFailureWithError(String message) {

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("message", message);
		data.put("success", "false");
		this.dispatchEvent(new tv.freewheel.utils.events.Event("requestComplete", data));
	}
	
	public void observeStreamPlayback() {
		logger.debug("OnStreamStarted");
		// Handler must be built on the UI thread so the poller runs on that thread's looper.
		this.getActivity().runOnUiThread(new Runnable() {
            public void run() {
                contentProgressHandler = new Handler();
                startContentPoller();
            }
        });
	}
	
	/**
	 * Takes player positions in milliseconds, detects pause and resume from repeated or advancing
	 * values, and switches slots when the position enters a new segment.
	 */
	public void onContentTimePositionReceived(long newPosition) {
		if (newPosition < 0) {
			logger.error("Invalid time position " + Long.toString(newPosition) + ". Ignore.");
			return;
		}
		logger.verbose("Current position:"+newPosition + "; Previous position: " + this.previousTimePosition);
		// The same nonzero position seen twice while playing means the player stopped advancing;
		// segment handling is skipped for that tick.
		if ((newPosition == this.previousTimePosition) && (newPosition > 0) && !this.streamPaused) {
			this.onStreamPaused();
			return;
		} else if ((newPosition > this.previousTimePosition) && this.streamPaused) {
			this.onStreamResumed();
		}
		else if (newPosition < this.previousTimePosition) {
			// User tries to look for previous time positions, ignore
			logger.debug("Stream is seeking backwards. Ignore.");
			return;
		}
		// Segments hold seconds, so 30000 ms becomes 30.0 s, which lies in the preroll example
		// (0,30].
		double newPositionInSeconds = newPosition / 1000.0d;
		
		for(CTSSegment segment : this.segments) {
			// Segments are matched on (start, end], so a position exactly on a boundary belongs to
			// the earlier segment and position 0 matches none.
			if((newPositionInSeconds <= segment.getEndTimePositionInStream()) && (newPositionInSeconds > segment.getStartTimePositionInStream())) {
				if (this.currentSegment == segment) {
					logger.debug("Same segment. Ignore.");
					break;
				}
				// The slot being left is stopped before the new segment's slot is played.
				if (this.currentSegment != null && this.currentSegment.getSlot() != null) {
					this.currentSegment.getSlot().stop();
				}
				
				Slot currentSlot = segment.getSlot();
				if (currentSlot != null) {
					// Only postroll and midroll slots change the content state; a preroll leaves
					// the content video state unchanged.
					if (currentSlot.timePositionClass == IConstants.TimePositionClass.POSTROLL) {
						logger.debug("A postroll has started. Set the video state to completed.");
						// postroll
						this.setVideoState(IConstants.VideoState.COMPLETED);
						
					} else if(currentSlot.timePositionClass == IConstants.TimePositionClass.MIDROLL) {
						logger.debug("A midroll has started. Set the video state to paused.");
						// midroll
						this.setVideoState(IConstants.VideoState.PAUSED);
					}
				}else{
					this.setVideoState(IConstants.VideoState.PLAYING);
				} 
				
				this.currentSegment = segment;
				if (this.currentSegment.getSlot() != null) {
					this.currentSegment.getSlot().play();
				}
				break;
			}
		}
		// Recorded only after forward or equal moves, so a backward seek keeps the older value for
		// the next comparison.
		this.previousTimePosition = newPosition;
		// Progress events carry seconds and are sent only while an ad segment is current.
		if (this.currentSegment != null && this.currentSegment.getSlot() != null) {
			HashMap<String, Object> data = new HashMap<String, Object>();
			data.put("TIME_POSITION", newPositionInSeconds);
			this.dispatchEvent(new tv.freewheel.utils.events.Event("EVENT_PROGRESS_UPDATE", data));
		}
		
	}
	
	/**
	 * Pauses the ad slot if one is current, otherwise marks the content paused; with no current
	 * segment only the flag changes.
	 */
	public void onStreamPaused() {
		logger.debug("onStreamPaused");
		this.streamPaused = true;
		if (this.currentSegment == null) {
			logger.debug("CTS current Segment is empty. Ignore pause.");
			return;
		}
		if (this.currentSegment.getSlot() != null) {
			logger.debug("Pausing current slot");
			this.currentSegment.getSlot().pause();
		}
		else {
			logger.debug("Setting video state to paused");
			this.setVideoState(IConstants.VideoState.PAUSED);
		}
	}
	
	public void onStreamResumed() {
		logger.debug("onStreamResumed");
		this.streamPaused = false;
		if (this.currentSegment == null) {
			logger.debug("CTS current segment is empty. Ignore resume.");
			return;
		}
		if (this.currentSegment.getSlot() != null) {
			logger.debug("Resuming current slot");
			this.currentSegment.getSlot().resume();
		}
		else {
			logger.debug("Setting video state to playing");
			this.setVideoState(IConstants.VideoState.PLAYING);
		}
	}
	
	public void onStreamStopped() {
		logger.debug("OnStreamStopped");
		// Nothing to stop before observeStreamPlayback has created the handler.
		if (this.contentProgressHandler == null) {
			return;
		}
		// Callbacks are removed on the poller's own thread, the same thread that posts them.
		this.contentProgressHandler.post(new Runnable() {
            public void run() {
                stopContentPoller();
            }
        });
	}
	
	public void parseCTSMetadata(String metadata) {
		// Each newline-separated line of the metadata body becomes one metadata line for the ad
		// response.
		String[] lineList = metadata.split("\n");
		ArrayList<CTSMetadataLine> metadataLines = CTSMetadataLine.createLineArrayFromMetadata(lineList);
		getCTSAdResponse().parseCTSMetadata(metadataLines);
	}
	
	@Override
	public void setDelegate(ICTSDelegate delegate) {
		this.delegate = delegate;
	}
	
	protected void setMetadataURL(String metadataURL) {
		this.metadataURL = metadataURL;
	}

	@Override
	public void setServer(String serverUrl) {
		if(serverUrl==null){
			return;
		}
		if(serverUrl.startsWith("/")){  //just set the path for server.
			this.serverUrl=serverUrl;
		}else{
			// Empty results are ignored and keep the previous server URL.
			if(serverUrl.indexOf('?')>0){
				serverUrl=serverUrl.substring(0,serverUrl.indexOf('?')); 
			}
			if(!serverUrl.isEmpty()){  //set a valid server url.
				//default to http when no scheme is given
				if(!serverUrl.startsWith("http://") && !serverUrl.startsWith("https://")){
					if(serverUrl.indexOf("//")>=0){
						serverUrl = "http:"+serverUrl.substring(serverUrl.indexOf("//"), serverUrl.length());
					}else{
						serverUrl = "http://"+serverUrl;
					}
				}
				if(serverUrl.endsWith("/")){
					serverUrl=serverUrl.substring(0,serverUrl.length()-1);
				}
				this.serverUrl=serverUrl;
			}
		}
    }
	
	protected void setSyncingToken(String syncingToken) {
		this.syncingToken = syncingToken;
	}
	
    /**
     * Handles the "/s" response; its body is read from the event's "message" entry and must be
     * JSON with a "sid" field.
     */
    private IEventListener syncingTokenCompleteListener = new IEventListener(){
        @Override
        public void run(IEvent event) {
        	String syncingTokenString =(String)event.getData().get("message");
        	parseSyncingTokenFromJSONResponse(syncingTokenString);
        }
    };
    
	private IEventListener syncingTokenFailedListener = new IEventListener(){
        @Override
        public void run(IEvent event) {
        	String errorString =(String)event.getData().get("message");
        	logger.debug("Failed to get CTS syncing token: " + errorString);
        	notifyRequestFailureWithError("Failed to get CTS syncing token: " + errorString);
        }
    };
    
    /**
     * Order matters: the segments need the parsed response, and polling starts only after the
     * segments exist.
     */
    private IEventListener metadataCompleteListener = new IEventListener(){
        @Override
        public void run(IEvent event) {
        	String metadata =(String)event.getData().get("message");
        	logger.debug("Received CTS metadata:\n" + metadata);
           	parseCTSMetadata(metadata);
           	setupCTSSegments();
           	notifyRequestComplete();
           	addRenderer("class://tv.freewheel.renderers.metrics.MetricsRenderer", "video", null, "application/x-mpegURL", null, "None", null);
            addRenderer("class://tv.freewheel.renderers.image.ImageRenderer", "still-image", null, "image/png, image/jpg, image/jpeg, image/gif", null, "None", null);
            addRenderer("class://tv.freewheel.renderers.html.HTMLRenderer", null, null, "text/html,text/html_doc_ref", null, "None", null);
        	//start polling the player for playback progress
        	observeStreamPlayback();
        }
    };
    
	private IEventListener metadataFailedListener = new IEventListener(){
        @Override
        public void run(IEvent event) {
        	String errorString =(String)event.getData().get("message");
        	logger.debug("Failed to get CTS metadata: " + errorString);
        	notifyRequestFailureWithError("Failed to get CTS metadata: " + errorString);
        }
    };
    
    protected void parseSyncingTokenFromJSONResponse(String syncingTokenJSONResponse) {
		try {
			JSONObject response = new JSONObject(syncingTokenJSONResponse);
			syncingToken = response.getString("sid");
            if (StringUtils.isBlank(syncingToken)) {//the sid value is blank.
                notifyRequestFailureWithError("CTS syncing token is empty");
                return;
            }
		} catch (JSONException e) {
			logger.warn("Failed to parse CTS syncing token from JSON response", e);
			notifyRequestFailureWithError("Failed to parse CTS syncing token from JSON response:" + e.toString());
			return;
		}
		// Example: a 5 s budget with a token fetch of 1200 ms leaves 3.8 s for the metadata
		// request.
		double timeSinceNow = System.currentTimeMillis() - timeWhenLoadingSyncingToken;
		fetchMetadata(this.timeoutSeconds - timeSinceNow/1000d);
	}
    
    @Override
    protected void setupRequestWithConfiguration(AdRequestConfiguration adRequestConfiguration) {
		super.setupRequestWithConfiguration(adRequestConfiguration);
		// Applied after the base setup, so it overrides any value that setup gives this
		// capability.
		capabilities.setCapability("supportNullCreative", IConstants.CapabilityStatus.OFF);
	}
	
	/* submit a request 
	 * @see tv.freewheel.ad.interfaces.ICTSAdContext#submitRequestWithConfiguration(tv.freewheel.ad.request.config.AdRequestConfiguration, double)
	 */
	@Override
	public void submitRequestWithConfiguration(AdRequestConfiguration requestConfiguration, double timeoutSeconds) {
		if (requestConfiguration == null) {
			logger.warn("Cannot submit ad request with an empty configuration.");
			return;
		}
		else if (this.requestSubmitted ) {
			logger.warn("Each AdContext instance can only submit ad request once.");
			return;
		}
		this.requestSubmitted = true;
		// A timeout of zero or below falls back to 5 seconds.
		this.timeoutSeconds = timeoutSeconds > 0 ? timeoutSeconds : 5.0d;
		this.setServer(requestConfiguration.getServerURL());
		try {
			// Only CTSAdRequestConfiguration is accepted; later steps cast to it for the content
			// URL, encryption type and account fields.
			this.requestConfiguration = (CTSAdRequestConfiguration) requestConfiguration;
		} catch (ClassCastException e) {
		    logger.warn("The request configuration is not an instance of the CTSAdRequestConfiguration. Cannot submit request.");
		    return;
		}

		this
				.setupRequestWithConfiguration(this.requestConfiguration);
		dispatchEvent(new tv.freewheel.utils.events.Event("requestInitiated"));
		String url = ((CTSAdRequestConfiguration) this.requestConfiguration).getContentStreamURL();
		// Without a content stream URL no network call is made and a failed "requestComplete" is
		// sent at once.
		if (url == null || url.isEmpty()) {
			notifyRequestFailureWithError("Content stream URL provided is empty");
		}
		else {
			fetchSyncingToken();
		}

	}
}
