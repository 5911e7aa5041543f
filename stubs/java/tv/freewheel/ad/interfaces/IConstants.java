// Stand-in for the FreeWheel AdManager SDK's IConstants (event names, info keys, enums).
package tv.freewheel.ad.interfaces;

public interface IConstants {
    /**
     * Only three classes here; the SDK's TimePositionClass also has overlay and display values.
     */
    enum TimePositionClass { PREROLL, MIDROLL, POSTROLL }

    enum VideoState { PLAYING, PAUSED, COMPLETED }

    enum CapabilityStatus { ON, OFF }

    enum CTSUrlEncryptionType { CTS_URL_ENCRYPTION_TYPE_NONE }

    enum VideoAssetAutoPlayType { ATTENDED, UNATTENDED, NONE }

    enum VideoAssetDurationType { EXACT, VARIABLE }

    default int ID_TYPE_CUSTOM() {
        return 0;
    }

    default String EVENT_REQUEST_COMPLETE() {
        return "requestComplete";
    }

    default String EVENT_ERROR() {
        return "error";
    }

    default String EVENT_SLOT_STARTED() {
        return "slotStarted";
    }

    default String EVENT_SLOT_ENDED() {
        return "slotEnded";
    }

    default String EVENT_AD_PAUSE() {
        return "pause";
    }

    default String EVENT_AD_RESUME() {
        return "resume";
    }

    default String EVENT_AD_IMPRESSION() {
        return "defaultImpression";
    }

    default String EVENT_AD_IMPRESSION_END() {
        return "adEnd";
    }

    default String EVENT_AD_CLICK() {
        return "defaultClick";
    }

    default String INFO_KEY_SUCCESS() {
        return "success";
    }

    default String INFO_KEY_AD_ID() {
        return "adId";
    }

    default String INFO_KEY_SLOT_CUSTOM_ID() {
        return "customId";
    }
}
