/*
 * Turns an ad context's preroll and midroll slots into a single list sorted by time position. A
 * forward-only cursor then hands out slots as playback reaches them. Repeated calls to nextSlotAt
 * with rising positions walk the list once, and a slot passed by the cursor is never returned
 * again.
 */
package com.longtailvideo.jwplayer.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;

final class AdSlotQueue {
    private static final Comparator<ISlot> byTime = new SlotTimeComparator();
    final List<ISlot> slots;
    private int cursor;

    /**
     * Midroll slots are always taken, and preroll slots only when includePreroll is true.
     */
    AdSlotQueue(IAdContext adContext, boolean includePreroll) {
        ArrayList<ISlot> prerollSlots = adContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.PREROLL);
        ArrayList<ISlot> midrollSlots = adContext.getSlotsByTimePositionClass(IConstants.TimePositionClass.MIDROLL);
        List<ISlot> allSlots = new ArrayList<>();
        if (includePreroll) {
            allSlots.addAll(prerollSlots);
        }
        allSlots.addAll(midrollSlots);
        // Collections.sort is stable, so slots with equal times keep preroll-before-midroll order.
        Collections.sort(allSlots, byTime);
        slots = allSlots;
    }

    /**
     * Advances past all slots due at or before the given position and returns the last of them,
     * or null if none is due.
     */
    public final ISlot nextSlotAt(int position) {
        // Example with slots at 0, 30 and 60 and position 45: the slots at 0 and 30 are consumed,
        // the slot at 30 is returned, the cursor ends at 2, and the slot at 0 is never returned.
        ISlot nextSlot = null;
        while (cursor < slots.size()) {
            ISlot slot = slots.get(cursor);
            if (slot.getTimePosition() <= position) {
                cursor++;
                nextSlot = slot;
            } else {
                break;
            }
        }
        return nextSlot;
    }
}
