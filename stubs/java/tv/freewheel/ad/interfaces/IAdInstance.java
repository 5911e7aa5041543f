// Stand-in for the FreeWheel AdManager SDK's IAdInstance.
package tv.freewheel.ad.interfaces;

import tv.freewheel.ad.UniversalAdId;

public interface IAdInstance {
    int getAdId();

    double getDuration();

    double getPlayheadTime();

    ISlot getSlot();

    UniversalAdId getUniversalAdId();

    ICreativeRendition getActiveCreativeRendition();
}
