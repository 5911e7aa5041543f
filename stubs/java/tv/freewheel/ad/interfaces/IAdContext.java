// Stand-in for the FreeWheel AdManager SDK's IAdContext.
package tv.freewheel.ad.interfaces;

import java.util.ArrayList;

public interface IAdContext {
    IConstants getConstants();

    void addEventListener(String type, IEventListener listener);

    ArrayList<ISlot> getSlotsByTimePositionClass(IConstants.TimePositionClass timePositionClass);

    ISlot getSlotByCustomId(String customId);

    void dispose();
}
