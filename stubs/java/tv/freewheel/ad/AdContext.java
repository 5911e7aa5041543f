// Stand-in for the FreeWheel AdManager SDK's AdContext (plain: no ad is delivered, it holds no slots).
package tv.freewheel.ad;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.request.config.AdRequestConfiguration;
import tv.freewheel.ad.slot.Slot;
import tv.freewheel.utils.Logger;
import tv.freewheel.utils.URLLoader;
import tv.freewheel.utils.URLRequest;
import tv.freewheel.utils.events.Event;
import tv.freewheel.utils.events.EventDispatcher;

public class AdContext extends EventDispatcher implements IAdContext {
    private static final IConstants CONSTANTS = new IConstants() {
    };

    protected final Logger logger = Logger.getLogger(this);
    protected final AdManager adManager;
    protected String serverUrl;
    protected int networkId;
    protected AdResponse adResponse;
    protected final AdRequest adRequest = new AdRequest();
    protected AdRequestConfiguration requestConfiguration;
    protected URLLoader requestLoader;
    protected boolean requestSubmitted;
    protected final Visitor visitor = new Visitor();
    protected final Capabilities capabilities = new Capabilities();
    protected Activity activity;
    protected IConstants.VideoState videoState;
    protected float adVolume = 1f;
    protected final ArrayList<ISlot> temporalSlots = new ArrayList<>();
    protected String profile;
    protected String siteSectionId;
    protected String videoAssetId;
    protected double videoAssetDuration;
    protected final HashMap<String, String> keyValues = new HashMap<>();
    protected FrameLayout videoDisplayBase;

    public AdContext(AdManager adManager) {
        this.adManager = adManager;
        this.networkId = adManager.networkId;
    }

    public AdContext(AdContext other) {
        this(other.adManager);
        this.serverUrl = other.serverUrl;
        this.activity = other.activity;
    }

    @Override
    public IConstants getConstants() {
        return CONSTANTS;
    }

    /** The temporal slots of that class (the answer fills none here, so it is empty unless slots were added). */
    @Override
    public ArrayList<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass) {
        ArrayList<ISlot> result = new ArrayList<>();
        for (ISlot slot : temporalSlots) {
            if (slot instanceof Slot && ((Slot) slot).timePositionClass == timePositionClass) {
                result.add(slot);
            }
        }
        return result;
    }

    @Override
    public ISlot getSlotByCustomId(String customId) {
        for (ISlot slot : temporalSlots) {
            if (customId != null && customId.equals(slot.getCustomId())) {
                return slot;
            }
        }
        return null;
    }

    public ArrayList<ISlot> getTemporalSlots() {
        return temporalSlots;
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the profile is kept; the three default slot profiles are ignored here, while the SDK
     * sends them with the ad request.
     */
    @Override
    public void setProfile(String profile, String defaultTemporalSlotProfile, String defaultVideoPlayerSlotProfile,
            String defaultSiteSectionSlotProfile) {
        this.profile = profile;
    }

    /**
     * Only the custom id is kept; page view random, network id, id type and fallback id are
     * ignored here, though the SDK puts them in the request.
     */
    @Override
    public void setSiteSection(String customId, int pageViewRandom, int networkId, int idType, int fallbackId) {
        this.siteSectionId = customId;
    }

    /**
     * Keeps only the custom id and the duration; location, auto-play type and the other arguments
     * are ignored, unlike the SDK, which sends them with the request.
     */
    @Override
    public void setVideoAsset(String customId, double duration, String location,
            IConstants.VideoAssetAutoPlayType autoPlayType, int videoPlayRandom, int networkId, int idType,
            int fallbackId, IConstants.VideoAssetDurationType durationType) {
        this.videoAssetId = customId;
        this.videoAssetDuration = duration;
    }

    @Override
    public void addKeyValue(String key, String value) {
        keyValues.put(key, value);
    }

    @Override
    public void registerVideoDisplayBase(FrameLayout displayBase) {
        this.videoDisplayBase = displayBase;
    }

    /** Plain: no ad server is asked; the answer "no ad" comes on the main thread, as a real answer comes later. */
    @Override
    public void submitRequest(double timeoutSeconds) {
        if (requestSubmitted) {
            return;
        }
        requestSubmitted = true;
        new Handler(Looper.getMainLooper()).post(this::answerNoAd);
    }

    public String getUserAgent() {
        return System.getProperty("http.agent", "");
    }

    public void setServer(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public void setVideoState(IConstants.VideoState videoState) {
        this.videoState = videoState;
    }

    /**
     * Only stores the value: no ad's volume changes, as it would in the SDK.
     */
    public void setAdVolume(float volume) {
        this.adVolume = volume;
    }

    public void addDPRToAdRequest() {
    }

    public void addLocationToAdRequest() {
    }

    /**
     * Ignores every argument and registers nothing, whereas the SDK adds a renderer for the given
     * content.
     */
    public void addRenderer(String url, String baseUnit, String contentType, String mimeType, String creativeApi,
            String slotType, HashMap<String, String> parameters) {
    }

    protected URLRequest buildRequest() {
        return null;
    }

    protected void setupRequestWithConfiguration(AdRequestConfiguration configuration) {
        this.requestConfiguration = configuration;
    }

    /** Plain: the request ends at once without an ad. */
    protected void notifyRequestComplete() {
        answerNoAd();
    }

    private void answerNoAd() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("success", "false");
        data.put("message", "no ad is available");
        dispatchEvent(new Event("requestComplete", data));
    }

    @Override
    public void dispose() {
        removeAllListeners();
        temporalSlots.clear();
    }

    public static class Visitor {
        public String ipV4Address;
    }

    public static class Capabilities {
        private final Map<String, IConstants.CapabilityStatus> status = new HashMap<>();

        public IConstants.CapabilityStatus getCapability(String name) {
            return status.get(name);
        }

        public void setCapability(String name, IConstants.CapabilityStatus value) {
            status.put(name, value);
        }
    }

    public static class AdRequest {
        /** Type-B request URL: base plus the parameters as a query (usePost only changes the server side). */
        public String toTypeBUrl(String baseUrl, Boolean usePost, HashMap<String, String> parameters) {
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                if (entry.getValue() != null) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }
            return builder.build().toString();
        }
    }
}
