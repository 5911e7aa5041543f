// Stand-in for the FreeWheel AdManager SDK's IAdContext.
package tv.freewheel.ad.interfaces;

import android.app.Activity;
import android.widget.FrameLayout;

import java.util.ArrayList;

public interface IAdContext {
    IConstants getConstants();

    void addEventListener(String type, IEventListener listener);

    ArrayList<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass);

    ISlot getSlotByCustomId(String customId);

    void setProfile(String profile, String defaultTemporalSlotProfile, String defaultVideoPlayerSlotProfile,
            String defaultSiteSectionSlotProfile);

    void setSiteSection(String customId, int pageViewRandom, int networkId, int idType, int fallbackId);

    void setVideoAsset(String customId, double duration, String location, IConstants.VideoAssetAutoPlayType autoPlayType,
            int videoPlayRandom, int networkId, int idType, int fallbackId, IConstants.VideoAssetDurationType durationType);

    void addKeyValue(String key, String value);

    void setActivity(Activity activity);

    void registerVideoDisplayBase(FrameLayout displayBase);

    /** Sends the ad request; the answer comes as EVENT_REQUEST_COMPLETE with INFO_KEY_SUCCESS "true" or "false". */
    void submitRequest(double timeoutSeconds);

    void dispose();
}
