/*
 * Connects a native Android player view to a JavaScript player running in a WebView, carrying
 * calls and events both ways. The constructor makes this object the callback for the state
 * listener, cast manager, string download, player instance, IMA and VAST event sources and
 * provider registry, then picks the cast or native provider from the current cast session. A setup
 * is held until onPlayerLoaded; applySetup then resets state, attaches an IMA or Freewheel ad
 * controller, whitelists local URLs and runs the page's setup script. Scripts sent through
 * runScript wait for a license, and the calls held in the shared AdState are run later by
 * onLicenseReady and onPlayerAttached. Most other methods turn native events into dispatchEvent
 * calls or EventSender bridge calls tagged with the active provider's ID.
 */
package com.longtailvideo.jwplayer.webbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.longtailvideo.jwplayer.AdProviderSelector;
import com.longtailvideo.jwplayer.ImaAdsController;
import com.longtailvideo.jwplayer.ImaContainer;
import com.longtailvideo.jwplayer.ImaPlayerAdapter;
import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.R;
import com.longtailvideo.jwplayer.VastLoader;
import com.longtailvideo.jwplayer.captions.CaptionStyleMapper;
import com.longtailvideo.jwplayer.cast.CastManager;
import com.longtailvideo.jwplayer.config.AdConfig;
import com.longtailvideo.jwplayer.config.LogoConfig;
import com.longtailvideo.jwplayer.config.PlayerSetup;
import com.longtailvideo.jwplayer.config.ThumbnailConfig;
import com.longtailvideo.jwplayer.core.LicenseLoader;
import com.longtailvideo.jwplayer.core.NetworkMonitor;
import com.longtailvideo.jwplayer.core.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerStateListener;
import com.longtailvideo.jwplayer.bridge.WebViewListener;
import com.longtailvideo.jwplayer.error.PlayerErrorType;
import com.longtailvideo.jwplayer.events.LayoutInfo;
import com.longtailvideo.jwplayer.events.StateUpdate;
import com.longtailvideo.jwplayer.events.listeners.PlayerListener;
import com.longtailvideo.jwplayer.events.listeners.ProviderListener;
import com.longtailvideo.jwplayer.ads.AdController;
import com.longtailvideo.jwplayer.ads.model.AdRequestPayload;
import com.longtailvideo.jwplayer.fullscreen.FullscreenController;
import com.longtailvideo.jwplayer.licensing.LicenseInfo;
import com.longtailvideo.jwplayer.licensing.script.ScriptArg;
import com.longtailvideo.jwplayer.licensing.script.ScriptArgFactory;
import com.longtailvideo.jwplayer.media.ads.AdRequestBuilder;
import com.longtailvideo.jwplayer.media.ads.AdServer;
import com.longtailvideo.jwplayer.media.ads.ImaRequestBuilder;
import com.longtailvideo.jwplayer.media.ads.VastRequestBuilder;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;
import com.longtailvideo.jwplayer.media.sources.MediaSource;
import com.longtailvideo.jwplayer.player.PlayerInstance;
import com.longtailvideo.jwplayer.utils.Device;
import com.longtailvideo.jwplayer.utils.DisplayUtils;
import com.longtailvideo.jwplayer.utils.Feature;
import com.longtailvideo.jwplayer.utils.FileUtils;
import com.longtailvideo.jwplayer.utils.ScriptRunner;
import com.longtailvideo.jwplayer.utils.SetupUtils;
import com.longtailvideo.jwplayer.webbridge.handlers.BridgeModel;
import com.longtailvideo.jwplayer.webbridge.handlers.ImaEventSource;
import com.longtailvideo.jwplayer.webbridge.handlers.VastEventSource;
import com.longtailvideo.jwplayer.webbridge.providers.PlayerProvider;
import com.longtailvideo.jwplayer.webbridge.providers.Provider;
import com.longtailvideo.jwplayer.webbridge.providers.ProviderRegistry;
import com.longtailvideo.jwplayer.webbridge.providers.ProviderType;
import com.longtailvideo.jwplayer.webview.InterceptingWebViewClient;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.UnrecognizedInputFormatException;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.gms.cast.framework.CastSession;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registry, AdState, JsCaller and EventSender are passed in rather than built here, so provider
 * selection, license gating and script delivery are owned by those objects and only driven from
 * this class.
 */
public final class PlayerBridge implements LicenseLoader.Callback, VastLoader.Callback, ImaEventSource.Callback, AdEventSink, PlayerListener, ProviderListener {
    public boolean active;
    /**
     * Latest setup given before the page reported it was loaded; a second early call replaces the
     * first, and onPlayerLoaded applies only the one left.
     */
    private PlayerSetup pendingSetup;
    public ImaAdsController imaController;
    public AdController freewheelController;
    /**
     * True between onPlayAttemptStart and onPlayAttemptEnd, so each attempt sends one start and
     * one end to the page; applySetup clears it without sending an end.
     */
    private boolean playAttemptActive;
    /**
     * Created on the first onPlayerAttached and kept for later attaches.
     */
    public NetworkMonitor networkMonitor;
    /**
     * Set once setAdsEnabled has been called; after that startVastLoader no longer starts a
     * VastLoader, even with a license present.
     */
    private boolean adsConfigured;
    /**
     * Set when a VAST load was wanted before any license arrived; onLicenseReady starts the load
     * and clears it.
     */
    private boolean vastLoadPending;
    /**
     * Callbacks waiting for the page's answer to getSafeRegion, served oldest first by
     * handleSafeRegion.
     */
    private final LinkedList<SafeRegionCallback> safeRegionCallbacks = new LinkedList<>();
    /**
     * Ads start enabled; setAdsEnabled(false) keeps later setups from creating IMA or Freewheel
     * controllers.
     */
    private boolean adsEnabled = true;
    /**
     * Becomes true in onPlayerLoaded and is never reset here, so after that every setup call
     * applies at once.
     */
    private boolean playerLoaded = false;
    public final Context context;
    private final Handler handler;
    public final WebView webView;
    private final JWPlayerView playerView;
    /**
     * Current setup; applySetup replaces it and may swap its playlist for copies with the ad
     * schedules removed.
     */
    public PlayerSetup setup;
    public final BridgeModel bridgeModel;
    public final CastConfig castConfig;
    public final FullscreenController fullscreenController;
    public final PlayerConfig playerConfig;
    private CaptionStyleMapper captionStyleMapper;
    public InterceptingWebViewClient webViewClient;
    private final PlayerStateListener playerStateListener;
    private CastManager castManager;
    public PlayerInstance playerInstance;
    public ProviderRegistry providers;
    private String setupScript;
    private WebViewListener webViewListener;
    private final AdConfig adConfig;
    private final AdState adState;
    public final JsCaller jsCaller;
    private final EventSender eventSender;

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public PlayerBridge(Context context, Handler handler, WebView webView, JWPlayerView videoView, PlayerSetup setup, BridgeModel bridge, CastConfig castPlayerState, FullscreenController fullscreenController, PlayerConfig config, CaptionStyleMapper captionStyleMapper, InterceptingWebViewClient webClient, PlayerStateListener playerStateListener, CastManager castManager, DownloadStrings downloadStrings, PlayerInstance playerInstance, ProviderRegistry providers, String setupScript, ImaEventSource imaEventSource, VastEventSource vastEventSource, WebViewListener webViewListener, AdConfig adConfig, AdState state, JsCallerImpl jsCallerImpl, EventSender eventSender) {
        boolean casting;
        this.context = context;
        this.handler = handler;
        this.webView = webView;
        this.playerView = videoView;
        this.setup = setup;
        this.bridgeModel = bridge;
        this.castConfig = castPlayerState;
        this.fullscreenController = fullscreenController;
        this.playerConfig = config;
        this.captionStyleMapper = captionStyleMapper;
        this.webViewClient = webClient;
        this.playerStateListener = playerStateListener;
        this.castManager = castManager;
        this.playerInstance = playerInstance;
        this.providers = providers;
        this.setupScript = setupScript;
        this.webViewListener = webViewListener;
        this.adConfig = adConfig;
        this.adState = state;
        this.jsCaller = jsCallerImpl;
        this.eventSender = eventSender;
        // Each event source is pointed at this bridge before the provider switch and the first
        // setup below run.
        playerStateListener.bridge = this;
        if (castManager != null) {
            castManager.listener = this;
        }
        downloadStrings.callback = this;
        playerInstance.addListener(this);
        imaEventSource.callback = this;
        vastEventSource.callback = this;
        providers.addListener(this);
        if (castManager != null) {
            // A connected cast session at construction means the player starts on the cast
            // provider; with no cast manager it always starts on the native provider.
            CastSession castSession = castManager.castContext.getSessionManager().getCurrentCastSession();
            casting = castSession != null && castSession.isConnected();
        } else {
            casting = false;
        }
        setActiveProvider(casting ? ProviderType.CAST_PROVIDER : ProviderType.PLAYER_PROVIDER);
        bridge.addPlayerListener(this);
        bridge.addProviderListener(this);
        // A setup with neither a file nor a playlist is not applied here and waits for a later
        // setup call; one that has either still only becomes pending if the page has not loaded.
        if (setup.getFile() != null || setup.getPlaylist() != null) {
            setup(setup);
        }
    }

    private void setupFreewheel(PlayerSetup setup) {
        // A Freewheel controller is built only when the feature is available, nothing is casting
        // and ads are enabled; the player provider gets the same instance, so releaseFreewheel
        // must clear both references.
        if (Feature.FREEWHEEL.isAvailable(true) && !this.providers.isCasting() && this.adsEnabled) {
            // The cast holds because applySetup reaches this method only when isFreewheel has
            // already matched an AdRequestPayload.
            AdRequestPayload adRequestPayload = (AdRequestPayload) setup.getAdvertising();
            PlayerProvider playerProvider = getPlayerProvider();
            this.freewheelController = new AdController(adRequestPayload, this.playerView, this, this.bridgeModel, playerProvider, this.playerInstance, this.handler);
            playerProvider.freewheelController = this.freewheelController;
        }
    }

    /**
     * Settings come from the advertising builder when it is an IMA or VAST builder that carries
     * them; any other case, including no advertising, gets fresh defaults from the factory.
     * Autoplay of ad breaks is then forced on, overriding a value the builder may have set.
     */
    private static ImaSdkSettings createImaSdkSettings(PlayerSetup setup) {
        ImaSdkSettings imaSdkSettings;
        AdRequestBuilder advertising = setup.getAdvertising();
        if (advertising != null) {
            if (advertising instanceof ImaRequestBuilder) {
                imaSdkSettings = ((ImaRequestBuilder) advertising).getImaSdkSettings();
            } else if (advertising instanceof VastRequestBuilder) {
                imaSdkSettings = ((VastRequestBuilder) advertising).getImaSdkSettings();
            } else {
                imaSdkSettings = null;
            }
        } else {
            imaSdkSettings = null;
        }
        if (imaSdkSettings == null) {
            imaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings();
        }
        imaSdkSettings.setAutoPlayAdBreaks(true);
        return imaSdkSettings;
    }

    /**
     * Every local media file of every playlist item is added to the web client's whitelist; remote
     * URLs, a null playlist and items without sources are skipped.
     */
    private void registerSourceUrls(PlayerSetup setup) {
        if (setup.getPlaylist() != null) {
            for (PlaylistItem item : setup.getPlaylist()) {
                if (item.getSources() != null) {
                    for (MediaSource mediaSource : item.getSources()) {
                        if (FileUtils.isLocalPath(mediaSource.getFile())) {
                            this.webViewClient.whitelistUrl(mediaSource.getFile());
                        }
                    }
                }
            }
        }
    }

    /**
     * A missing logo, a null file or an empty file string all skip the whitelist.
     */
    private void registerLogoUrl(PlayerSetup setup) {
        LogoConfig logo = setup.getLogo();
        String file;
        if (logo != null) {
            file = logo.getFile();
        } else {
            file = null;
        }
        if (file != null && !file.isEmpty() && FileUtils.isLocalPath(file)) {
            this.webViewClient.whitelistUrl(file);
        }
    }

    /**
     * The setup-level image and each playlist item's image are checked separately, so any local
     * ones among them are whitelisted.
     */
    private void registerImageUrls(PlayerSetup setup) {
        String image = setup.getImage();
        if (image != null && FileUtils.isLocalPath(image)) {
            this.webViewClient.whitelistUrl(image);
        }
        if (setup.getPlaylist() != null) {
            for (PlaylistItem item : setup.getPlaylist()) {
                String itemImage = item.getImage();
                if (itemImage != null && FileUtils.isLocalPath(itemImage)) {
                    this.webViewClient.whitelistUrl(itemImage);
                }
            }
        }
    }

    private void registerThumbnailUrl(PlayerSetup setup) {
        ThumbnailConfig thumbnail = setup.getThumbnail();
        String file;
        if (thumbnail != null) {
            file = thumbnail.getFile();
        } else {
            file = null;
        }
        if (file != null && FileUtils.isLocalPath(file)) {
            this.webViewClient.whitelistUrl(file);
        }
    }

    /**
     * Called by applySetup after the providers are loaded, with the setup whose playlist may
     * already be the ad-free copies.
     */
    private void registerUrls(PlayerSetup setup) {
        registerSourceUrls(setup);
        registerLogoUrl(setup);
        registerImageUrls(setup);
        registerThumbnailUrl(setup);
    }

    /**
     * The provider's reference is cleared first, even when no controller exists, so the method can
     * run any number of times; the controller is then released and dropped.
     */
    private void releaseIma() {
        getPlayerProvider().imaController = null;
        ImaAdsController controller = this.imaController;
        if (controller != null) {
            controller.release();
            this.imaController = null;
        }
    }

    /**
     * Works like releaseIma, but the Freewheel controller is stopped with onAdStop rather than
     * released.
     */
    private void releaseFreewheel() {
        getPlayerProvider().freewheelController = null;
        AdController controller = this.freewheelController;
        if (controller != null) {
            controller.onAdStop();
            this.freewheelController = null;
        }
    }

    private void switchToCast() {
        Provider castProvider = this.providers.getProvider(ProviderType.CAST_PROVIDER);
        // Without a cast provider in the registry, switching fails with IllegalStateException
        // instead of leaving the bridge half switched.
        if (castProvider == null) {
            throw new IllegalStateException("CastContext has not been initialized in the correct way! Please see the developer guide on how to initialize the CastContext.");
        }
        // A cast provider with no ID takes the native provider's ID, so events from either
        // provider carry the same ID to the page.
        if (castProvider.getProviderId() == null) {
            castProvider.setProviderId(this.providers.getProvider(ProviderType.PLAYER_PROVIDER).getProviderId());
        }
        // After the cast state is sent, the page's playback, settings and quality controls are
        // turned off, casting is started on the page and both ad controllers are released.
        updateCastState();
        this.jsCaller.setPlaybackEnabled(false);
        this.jsCaller.setSettingsEnabled(false);
        this.jsCaller.setQualityEnabled(false);
        this.jsCaller.startCasting();
        releaseIma();
        releaseFreewheel();
    }

    /**
     * Three cases: a license with ads not yet configured loads VAST now; no license sets the
     * pending flag for onLicenseReady; a license after setAdsEnabled was called does nothing.
     */
    private void startVastLoader() {
        LicenseInfo licenseInfo = this.adState.license;
        if (licenseInfo != null && !this.adsConfigured) {
            new VastLoader(this, licenseInfo.licenseKey).execute(new Void[0]);
            return;
        }
        if (licenseInfo == null) {
            this.vastLoadPending = true;
        }
    }

    private void showWebViewChildren() {
        // Only legacy devices get their WebView children shown; onFullscreenHidden hides the same
        // children with GONE.
        if (Device.isLegacy()) {
            for (int i = 0; i < this.webView.getChildCount(); i++) {
                this.webView.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads whichever provider type setActiveProvider stored last.
     */
    private String getActiveProviderId() {
        return this.providers.getProvider(this.providers.activeType).getProviderId();
    }

    /**
     * Returns true only when an IMA ad was playing and was resumed, letting the caller fall back
     * to the page API otherwise.
     */
    private boolean resumeImaAd() {
        ImaAdsController controller = this.imaController;
        if (controller != null && controller.isAdPlaying()) {
            this.imaController.resumeAd();
            return true;
        }
        return false;
    }

    /**
     * Returns true only when an IMA ad was playing and was paused; pause uses this to decide
     * whether the page should pause instead.
     */
    private boolean pauseImaAd() {
        ImaAdsController controller = this.imaController;
        if (controller != null && controller.isAdPlaying()) {
            this.imaController.pauseAd();
            return true;
        }
        return false;
    }

    /**
     * The IMA controller is shared with the player provider, just as Freewheel's is.
     */
    private void createImaController() {
        PlayerProvider playerProvider = getPlayerProvider();
        ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
        ImaSdkSettings imaSdkSettings = createImaSdkSettings(this.setup);
        ImaPlayerAdapter imaPlayerAdapter = new ImaPlayerAdapter(this.playerInstance);
        List<View> friendlyObstructions = this.playerView.getJWFriendlyAdObstructions().getObstructions();
        List<View> obstructions = this.playerView.getExperimentalAPI().friendlyObstructions;
        // A non-empty experimental obstruction list wins and logs a warning; otherwise the
        // friendly-obstruction list is used, even when empty.
        if (!obstructions.isEmpty()) {
            Log.w("Experimental", "Use of ExperimentalAPI is deprecated and will be removed in future versions of the SDK. Please use JWFriendlyAdObstructions API instead");
        } else {
            obstructions = friendlyObstructions;
        }
        this.imaController = new ImaAdsController(this.context, sdkFactory, imaSdkSettings, imaPlayerAdapter, this.playerView, new ImaContainer(this.playerView), playerProvider, this.playerInstance, this.castConfig, this, this.bridgeModel, this.webViewListener, obstructions);
        playerProvider.imaController = this.imaController;
    }

    @Override
    public final void sendMetadata(String providerId, String metadata) {
        // The event name and provider ID are quoted for the script, while metadata goes in as raw
        // text, so it has to be a script value such as a JSON object already.
        this.eventSender.bridge.call(EventSender.quote("metadata"), EventSender.quote(providerId), metadata);
    }

    @Override
    public final void sendSdkName(String name) {
        // The event name is passed already quoted with single quotes because dispatchEvent takes
        // script text.
        this.jsCaller.api().dispatchEvent("'mobile-sdk-lt'", name);
    }

    @Override
    public final PlayerSetup getSetup() {
        return this.setup;
    }

    @Override
    public final void sendItemLoaded(String providerId) {
        this.eventSender.bridge.call(EventSender.quote("itemLoaded"), EventSender.quote(providerId));
    }

    /**
     * Answers that arrive with no waiting callback are dropped.
     */
    @Override
    public final void handleSafeRegion(String json) {
        if (!this.safeRegionCallbacks.isEmpty()) {
            try {
                JSONObject region = new JSONObject(json);
                // Values are converted from dip to pixels; at density 2.0 a y of 20 becomes 40 px,
                // and the int cast truncates any fraction.
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, region.getInt("x"), this.context.getResources().getDisplayMetrics());
                int y = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, region.getInt("y"), this.context.getResources().getDisplayMetrics());
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, region.getInt("width"), this.context.getResources().getDisplayMetrics());
                int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, region.getInt("height"), this.context.getResources().getDisplayMetrics());
                // Only y and height reach the callback, which is removed from the queue here; a
                // parse failure leaves it queued, so the next answer goes to it.
                this.safeRegionCallbacks.poll().onSafeRegion(y, height);
            } catch (JSONException e) {
                Log.e("SAFEREGION", "Could not parse output of getSafeRegion().");
            }
        }
    }

    @Override
    public final ProviderType getActiveProviderType() {
        return this.providers.activeType;
    }

    @Override
    public final void sendAdBreakStart(String payload) {
        this.jsCaller.api().dispatchEvent("'adBreakStart'", payload);
    }

    @Override
    public final void onFullscreenShown() {
        showWebViewChildren();
    }

    @Override
    public final void onPlayerAttached() {
        // The attach marks ads as ready and turns the page controls on, before any held calls run.
        this.adState.ready = true;
        setControlsEnabled(true);
        CallQueue callQueue = this.adState.callQueue;
        // Pending calls run in the order they were queued, and the queue is cleared only after all
        // have run. Without a license they keep waiting: the attach does not pass the gate.
        if (this.adState.license != null) {
            for (PendingCall pendingCall : callQueue.pending) {
                callQueue.executor.run(pendingCall.script, pendingCall.option, true, pendingCall.args);
            }
            callQueue.pending.clear();
        }
        // While casting, the controls just enabled are turned back off except the general control
        // switch.
        if (this.providers.isCasting()) {
            this.jsCaller.setPlaybackEnabled(false);
            this.jsCaller.setSettingsEnabled(false);
            this.jsCaller.setQualityEnabled(false);
        }
        Context context = this.context;
        // Display size is only measured when the context is an Activity.
        if (context instanceof Activity) {
            this.playerStateListener.setDisplay(DisplayUtils.format(DisplayUtils.measure((Activity) context)));
        }
        if (this.networkMonitor == null) {
            this.networkMonitor = new NetworkMonitor(this.context, this.playerStateListener);
        }
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // 0: no network, 1: other, 2: mobile, 3: wifi
        int networkType;
        if (activeNetworkInfo == null) {
            networkType = 0;
        } else {
            // Among the ConnectivityManager types, MOBILE, MOBILE_DUN and MOBILE_HIPRI are mobile
            // variants. Every type other than those and WIFI counts as "other".
            int type = activeNetworkInfo.getType();
            if (type != ConnectivityManager.TYPE_MOBILE) {
                if (type == ConnectivityManager.TYPE_WIFI) {
                    networkType = 3;
                } else if (type != ConnectivityManager.TYPE_MOBILE_DUN && type != ConnectivityManager.TYPE_MOBILE_HIPRI) {
                    networkType = 1;
                } else {
                    networkType = 2;
                }
            } else {
                networkType = 2;
            }
        }
        // The codes above are remapped for the listener: other becomes 0, none 1, wifi 2 and
        // mobile 3; for example Wi-Fi gives 3 above and setNetworkType(2) here.
        if (networkType != 1) {
            if (networkType != 2) {
                if (networkType != 3) {
                    this.playerStateListener.setNetworkType(1);
                } else {
                    this.playerStateListener.setNetworkType(2);
                }
            } else {
                this.playerStateListener.setNetworkType(3);
            }
        } else {
            this.playerStateListener.setNetworkType(0);
        }
        this.playerStateListener.setCasting(this.providers.isCasting());
        WebViewListener listener = this.webViewListener;
        // The tracker is marked only when a WebView listener was supplied.
        if (listener != null) {
            listener.tracker.mark("se");
        }
    }

    private void applySetup(PlayerSetup newSetup) {
        // Script arguments are built from the new setup before any state changes.
        ScriptArg[] scriptArgs = ScriptArgFactory.create(newSetup);
        setViewVisible(true);
        showWebViewChildren();
        // Player state, ad readiness and the play-attempt flag are reset, so the first attempt
        // after a new setup is reported again.
        this.playerInstance.reset();
        this.adState.ready = false;
        this.playAttemptActive = false;
        this.setup = newSetup;
        this.castConfig.setup = newSetup;
        this.providers.stop();
        this.castConfig.reset();
        // Existing ad controllers are released before a new one may be created, so the provider
        // never holds one from the previous setup.
        if (this.imaController != null) {
            releaseIma();
        }
        if (this.freewheelController != null) {
            releaseFreewheel();
        }
        // IMA is checked first, then Freewheel; with neither, the setup simply gets a copied
        // playlist.
        List<PlaylistItem> playlist = PlaylistItem.copyOf(newSetup.getPlaylist());
        if (AdProviderSelector.uses(this.setup, AdServer.IMA)) {
            setupIma(newSetup, playlist);
        } else if (isFreewheel(this.setup)) {
            setupFreewheel(newSetup);
        } else {
            this.setup.setPlaylist(playlist);
        }
        // Caption styles apply only from KitKat (API 19) on and only when a mapper was given.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            CaptionStyleMapper mapper = this.captionStyleMapper;
            if (mapper != null) {
                mapper.applyCaptionStyle(newSetup);
            }
        }
        // Providers get the new setup as passed, while URL registration, validation and the script
        // use this.setup, which for IMA holds the copies without ad schedules.
        this.providers.load(newSetup);
        registerUrls(this.setup);
        SetupUtils.validate(this.setup);
        // The script is the setup call with the setup as JSON, then the extra setup script, then
        // two callback registrations; runScript holds it until a license exists.
        String script = "playerInstance.setup(" + this.setup.toJson(this.playerConfig, this.adConfig) + ");";
        String withSetupScript = script + this.setupScript;
        String withVpaid = withSetupScript + "vpaidAdSkipWorkaround.registerCallback();";
        runScript(withVpaid + "controlBarVisibilityController.registerControlBarVisibilityCallback();", scriptArgs);
    }

    @Override
    public final void sendAdPlay(String payload) {
        this.jsCaller.api().dispatchEvent("jwplayer.events.JWPLAYER_AD_PLAY", payload);
    }

    @Override
    public final void onFullscreenHidden() {
        if (Device.isLegacy()) {
            for (int i = 0; i < this.webView.getChildCount(); i++) {
                this.webView.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void sendAdBreakEnd(String payload) {
        this.jsCaller.api().dispatchEvent("'adBreakEnd'", payload);
    }

    @Override
    public final void pause() {
        // A playing IMA ad is paused natively; otherwise the page player is paused.
        if (!pauseImaAd()) {
            this.jsCaller.api().pause();
        }
    }

    @Override
    public final void sendAdResume() {
        // A playing IMA ad is resumed natively; otherwise the page player resumes.
        if (!resumeImaAd()) {
            this.jsCaller.api().resume();
        }
    }

    @Override
    public final void sendAdClick(String payload) {
        this.jsCaller.api().dispatchEvent("jwplayer.events.JWPLAYER_AD_CLICK", payload);
    }

    private static boolean isFreewheel(PlayerSetup setup) {
        AdRequestBuilder advertising = setup.getAdvertising();
        // True only for an AdRequestPayload whose client is FW; any other builder or no
        // advertising gives false.
        return advertising instanceof AdRequestPayload && advertising.getClient() == AdServer.FW;
    }

    public final void setup(PlayerSetup setup) {
        // Before the page has loaded the setup is stored for onPlayerLoaded; afterwards it applies
        // immediately.
        if (this.playerLoaded) {
            applySetup(setup);
            return;
        }
        this.pendingSetup = setup;
    }

    @Override
    public final void startTimers() {
        String providerId = getActiveProviderId();
        this.eventSender.bridge.call(EventSender.quote("startTimers"), EventSender.quote(providerId));
    }

    @Override
    public final void sendAdComplete(String payload) {
        this.jsCaller.api().dispatchEvent("jwplayer.events.JWPLAYER_AD_COMPLETE", payload);
    }

    @Override
    public final PlayerStateSource getPlayerState() {
        return this.castConfig;
    }

    @Override
    public final void sendAudioTracks(String providerId, JSONArray tracks, int index) {
        this.eventSender.sendTracks("audioTracks", providerId, tracks, index);
    }

    @Override
    public final void setAdsEnabled(boolean enabled) {
        // Disabling releases only the IMA controller at once; a Freewheel controller is released
        // at the next applySetup.
        this.adsConfigured = true;
        this.adsEnabled = enabled;
        if (!enabled) {
            releaseIma();
        }
    }

    @Override
    public final void sendAdFullscreen(boolean fullscreen) {
        // Leaving fullscreen is always forwarded; entering only when castConfig already records
        // fullscreen. onFullscreenChanged sets that flag first, so its changes always pass,
        // whereas a true sent while the flag is false is dropped.
        if (!fullscreen || this.castConfig.fullscreen) {
            this.jsCaller.api().setFullscreen(fullscreen);
        }
    }

    @Override
    public final void sendAdSkipped(String payload) {
        this.jsCaller.api().dispatchEvent("jwplayer.events.JWPLAYER_AD_SKIPPED", payload);
    }

    public final PlayerProvider getPlayerProvider() {
        // The cast throws ClassCastException if the registry holds some other provider type under
        // PLAYER_PROVIDER.
        return (PlayerProvider) this.providers.getProvider(ProviderType.PLAYER_PROVIDER);
    }

    @Override
    public final void sendAdPause(String payload) {
        this.jsCaller.api().dispatchEvent("jwplayer.events.JWPLAYER_AD_PAUSE", payload);
    }

    private void setupIma(PlayerSetup setup, List<PlaylistItem> playlist) {
        // The controller and ad request exist only when IMA is available, nothing is casting and
        // ads are enabled; requestAds receives the items still carrying their ad schedules, and
        // the VAST loader is started afterwards.
        if (Feature.IMA.isAvailable(true) && !this.providers.isCasting() && this.adsEnabled) {
            createImaController();
            this.imaController.requestAds(setup.getAdvertising(), playlist, this.handler);
            startVastLoader();
        }
        // Whether or not ads were requested, the setup gets copies with the ad schedule set to
        // null; a null playlist leaves the setup with a null playlist.
        LinkedList<PlaylistItem> copies = null;
        if (playlist != null) {
            copies = new LinkedList<>();
            for (PlaylistItem item : playlist) {
                PlaylistItem copy = new PlaylistItem(item);
                copy.setAdSchedule(null);
                copies.add(copy);
            }
        }
        this.setup.setPlaylist(copies);
    }

    @Override
    public final void onPlayAttemptEnd() {
        // An end without a matching start is ignored.
        if (this.playAttemptActive) {
            this.jsCaller.endPlayAttempt(getActiveProviderId());
            this.playAttemptActive = false;
        }
    }

    @Override
    public final void sendSubtitlesTracks(String providerId, JSONArray tracks, int index) {
        this.eventSender.sendTracks("subtitlesTracks", providerId, tracks, index);
    }

    @Override
    public final void sendPlayAttempt() {
        // Same lookup as getActiveProviderId.
        String providerId = this.providers.getProvider(this.providers.activeType).getProviderId();
        this.eventSender.bridge.call(EventSender.quote("playAttempt"), EventSender.quote(providerId));
    }

    @Override
    public final BridgeModel getBridge() {
        return this.bridgeModel;
    }

    @Override
    public final void sendQualityChanged(String providerId, JSONArray levels, int index) {
        this.eventSender.sendTracks("qualityChanged", providerId, levels, index);
    }

    @Override
    public final void sendAdTime(String payload) {
        this.jsCaller.api().dispatchEvent("jwplayer.events.JWPLAYER_AD_TIME", payload);
    }

    @Override
    public final void setControlsEnabled(boolean enabled) {
        this.jsCaller.api().setControls(enabled);
    }

    @Override
    public final void setAdMuted(boolean muted) {
        this.jsCaller.api().setMuted(muted);
    }

    @Override
    public final void sendAdError(String payload) {
        this.jsCaller.api().dispatchEvent("jwplayer.events.JWPLAYER_AD_ERROR", payload);
    }

    @Override
    public final void simulateTap() {
        // The tap lands a quarter of the way in from the top-left corner; a 1080x608 view gives
        // the point (270, 152).
        int height = this.webView.getHeight() / 4;
        int width = this.webView.getWidth() / 4;
        long downTime = SystemClock.uptimeMillis();
        long eventTime = SystemClock.uptimeMillis();
        float x = width;
        float y = height;
        MotionEvent downEvent = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event is stamped one millisecond after its down time, and both events are
        // recycled after the WebView has handled them.
        MotionEvent upEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 1L, MotionEvent.ACTION_UP, x, y, 0);
        this.webView.onTouchEvent(downEvent);
        this.webView.onTouchEvent(upEvent);
        downEvent.recycle();
        upEvent.recycle();
    }

    @Override
    public final void sendAdRequest(String payload) {
        this.jsCaller.api().dispatchEvent("'adRequest'", payload);
    }

    @Override
    public final void sendAdImpression(String payload) {
        this.jsCaller.api().dispatchEvent("jwplayer.events.JWPLAYER_AD_IMPRESSION", payload);
    }

    /**
     * Scripts issued before a license arrives are queued instead of run. onLicenseReady runs the
     * queued call; nothing runs while there is no license.
     */
    private void runScript(String str, ScriptArg... scriptArgs) {
        AdState state = this.adState;
        if (state.license == null) {
            state.enqueue(str, scriptArgs);
            return;
        }
        // With a license the script runs at once through AdState.execute.
        state.execute(str, true, false, scriptArgs);
    }

    @Override
    public final void sendAdViewableImpression(String payload) {
        this.jsCaller.api().dispatchEvent("'adViewableImpression'", payload);
    }

    @Override
    public final void sendError(String providerId, Exception exception) {
        Throwable cause;
        // Unwrap nested playback exceptions to reach the underlying error
        for (cause = exception; cause.getCause() != null && cause instanceof ExoPlaybackException; cause = cause.getCause()) {
        }
        // The loop stops at the first cause that is not an ExoPlaybackException or has no further
        // cause, and that cause picks the error type.
        PlayerErrorType playerErrorType;
        if (cause instanceof UnrecognizedInputFormatException) {
            playerErrorType = PlayerErrorType.cantPlayVideo;
        } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
            // A decoder that failed with no name is treated as unplayable video, while a named
            // decoder failing is a technical error.
            playerErrorType = ((MediaCodecRenderer.DecoderInitializationException) cause).decoderName == null ? PlayerErrorType.cantPlayVideo : PlayerErrorType.technicalError;
        } else if (cause instanceof IllegalArgumentException) {
            playerErrorType = PlayerErrorType.cantLoadPlayer;
        } else if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            playerErrorType = PlayerErrorType.cantPlayVideo;
        } else if (cause instanceof HttpDataSource.HttpDataSourceException) {
            playerErrorType = PlayerErrorType.badConnection;
        } else if (cause instanceof HlsPlaylistTracker.PlaylistStuckException) {
            playerErrorType = PlayerErrorType.liveStreamDown;
        } else if (cause instanceof MediaCodec.CryptoException) {
            playerErrorType = PlayerErrorType.protectedContent;
        } else {
            playerErrorType = PlayerErrorType.technicalError;
        }
        // The error code comes from the original exception, not the unwrapped cause; the type name
        // and code are both sent as quoted strings.
        int errorCode = this.bridgeModel.getErrorCode(exception);
        this.eventSender.bridge.call(EventSender.quote("error"), EventSender.quote(providerId), EventSender.quote(playerErrorType.name()), EventSender.quote(String.valueOf(errorCode)));
    }

    public final void setActiveProvider(ProviderType providerType) {
        // The type is stored first so updateCastState and later events use the new provider's ID.
        this.providers.activeType = providerType;
        if (providerType == ProviderType.PLAYER_PROVIDER) {
            updateCastState();
            this.jsCaller.stopCasting();
            this.jsCaller.setPlaybackEnabled(true);
            this.jsCaller.setSettingsEnabled(true);
            this.jsCaller.setQualityEnabled(true);
            return;
        }
        // Without the Chromecast feature the type still becomes cast, but no switch to cast runs
        // and the page controls stay as they were.
        if (Feature.CHROMECAST.isAvailable(false)) {
            switchToCast();
        }
    }

    public final void removePageFinishedListener(InterceptingWebViewClient.PageFinishedListener pageFinishedListener) {
        // Listeners live in the web client's own list; removing one that was never added has no
        // effect.
        this.webViewClient.listeners.remove(pageFinishedListener);
    }

    @Override
    public final void sendSeekableRange(String providerId, double seconds) {
        // The seekable range is sent as starting at 0.0 and ending at the given seconds.
        this.eventSender.bridge.call(EventSender.quote("seekableRangeChanged"), EventSender.quote(providerId), "0.0", String.valueOf(seconds));
    }

    @Override
    public final Provider getProvider(ProviderType providerType) {
        return this.providers.getProvider(providerType);
    }

    @Override
    public final void requestSafeRegion(SafeRegionCallback safeRegionCallback) {
        // The callback is queued before the page is asked, and each answer comes back through
        // handleSafeRegion, which pairs answers with requests in order.
        this.safeRegionCallbacks.add(safeRegionCallback);
        ScriptRunner.evaluate(this.webView, "SafeRegionHandler.onSafeRegion(JSON.stringify(playerInstance.getSafeRegion()));");
    }

    @Override
    public final void sendAudioTrackChanged(String providerId, JSONArray tracks, int index) {
        this.eventSender.sendTracks("audioTrackChanged", providerId, tracks, index);
    }

    public final void addPageFinishedListener(InterceptingWebViewClient.PageFinishedListener pageFinishedListener) {
        this.webViewClient.listeners.add(pageFinishedListener);
    }

    @Override
    public final void onPlayAttemptStart() {
        if (!this.playAttemptActive) {
            this.jsCaller.startPlayAttempt(getActiveProviderId());
            this.playAttemptActive = true;
        }
    }

    @Override
    public final void onLicenseReady(LicenseInfo licenseInfo) {
        // The license is stored first, so runScript calls from here on run directly instead of
        // queuing.
        this.adState.license = licenseInfo;
        if (this.vastLoadPending) {
            new VastLoader(this, licenseInfo.licenseKey).execute(new Void[0]);
            this.vastLoadPending = false;
        }
        CallQueue callQueue = this.adState.callQueue;
        // The deferred call runs once, with its run flag false, unlike the pending calls run by
        // onPlayerAttached, and is then cleared.
        PendingCall deferredCall = callQueue.deferredCall;
        if (deferredCall != null) {
            callQueue.executor.run(deferredCall.script, deferredCall.option, false, deferredCall.args);
            callQueue.deferredCall = null;
        }
        // Editions named FREE, PLATINUM or PREMIUM log an extra console message; the second notice
        // is logged for every edition.
        if (Arrays.asList(new String[]{"FREE", "PLATINUM", "PREMIUM"}).contains(licenseInfo.edition.name())) {
            Log.e("Important", this.context.getResources().getString(R.string.eos_console_message));
        }
        Log.e("Important", this.context.getResources().getString(R.string.amazon_sdk_notice));
    }

    /**
     * A refused license never reaches onLicenseReady, so no queued script runs. The refusal goes to
     * the player view's setup-error listeners.
     */
    @Override
    public final void onLicenseRefused(String message) {
        this.playerView.reportSetupError(message);
    }

    @Override
    public final void setViewVisible(boolean visible) {
        // A hidden view is GONE, so it takes no layout space.
        int visibility = visible ? View.VISIBLE : View.GONE;
        this.webView.setVisibility(visibility);
    }

    @Override
    public final void onPlayerLoaded(String projectId) {
        // The project ID is stored and playerLoaded set before the pending setup is applied, so
        // setup takes its immediate path.
        this.playerConfig.projectId = projectId;
        this.playerLoaded = true;
        PlayerSetup setup = this.pendingSetup;
        if (setup != null) {
            setup(setup);
            this.pendingSetup = null;
        }
    }

    @Override
    public final void sendSubtitlesTrackChanged(String providerId, JSONArray tracks, int index) {
        this.eventSender.sendTracks("subtitlesTrackChanged", providerId, tracks, index);
    }

    @Override
    public final void sendStateChange(String providerId, PlayerState newState) {
        // The state goes to the page as its toString text, quoted.
        this.eventSender.bridge.call(EventSender.quote("stateChange"), EventSender.quote(providerId), EventSender.quote(newState.toString()));
    }

    @Override
    public final void sendPlaybackRateChanged(String providerId, float rate) {
        this.eventSender.bridge.call(EventSender.quote("playbackRateChanged"), EventSender.quote(providerId), String.valueOf(rate));
    }

    @Override
    public final void sendSeeked(String providerId, double seconds) {
        this.eventSender.bridge.call(EventSender.quote("seeked"), EventSender.quote(providerId), String.valueOf(seconds));
    }

    public final void updateCastState() {
        String providerId = this.providers.getProvider(this.providers.activeType).getProviderId();
        boolean casting = this.providers.isCasting();
        // The payload is a script object literal such as "{ active: true }", not strict JSON.
        String payload = String.format("{ active: %s }", casting);
        this.jsCaller.api().dispatchEvent("'cast'", payload);
        // onCastingActive runs only while casting, but sendCastState reports the state either way.
        if (casting) {
            this.jsCaller.onCastingActive();
        }
        this.eventSender.sendCastState(providerId, casting);
    }

    @Override
    public final void sendCuePoints(List<Float> positions) {
        // An empty cue list never reaches setCues.
        if (positions.isEmpty()) {
            return;
        }
        this.jsCaller.api().setCues(positions);
    }

    @Override
    public final void sendQualityLevels(String providerId, JSONArray levels) {
        // Quality levels are always sent with index 0.
        this.eventSender.sendTracks("qualityLevels", providerId, levels, 0);
    }

    @Override
    public final void onFullscreenChanged(boolean fullscreen) {
        // castConfig is updated before sendAdFullscreen, so entering fullscreen passes its check.
        this.setup.setFullscreen(fullscreen);
        this.castConfig.fullscreen = fullscreen;
        sendAdFullscreen(fullscreen);
    }

    @Override
    public final void onLayoutChanged(LayoutInfo layoutInfo) {}

    @Override
    public final void onStateUpdate(StateUpdate stateUpdate) {}

    /**
     * Native events for the page, as PlaybackTimer sends them: buildEvent makes the event text and
     * the dispatcher delivers it.
     */
    public static final class EventBridge {
        public interface Dispatcher {
            void dispatch(String event);
        }

        public final Dispatcher dispatcher;

        public EventBridge(Dispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        /**
         * The data as a JSON object with its event type, where a null type means a time event, e.g.
         * {"type":"time","position":"12","duration":"60"}.
         */
        public String buildEvent(Object type, Map<String, String> data) {
            // The data map fills the object first, so a "type" key already in the data is
            // overwritten by the put below.
            JSONObject event = new JSONObject(data);
            try {
                event.put("type", type != null ? type.toString() : "time");
            } catch (JSONException e) {
                Log.e("EventBridge", "Could not build the event.");
            }
            return event.toString();
        }
    }
}
