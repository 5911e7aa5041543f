/*
 * Orders ad slots by ascending time position for sorting.
 */
package com.longtailvideo.jwplayer.ads;

import java.util.Comparator;

import tv.freewheel.ad.interfaces.ISlot;

final class SlotTimeComparator implements Comparator<ISlot> {
    @Override
    public final int compare(ISlot lhsSlot, ISlot rhsSlot) {
        double lhsTime = lhsSlot.getTimePosition();
        double rhsTime = rhsSlot.getTimePosition();
        // Double.compare gives a total order: NaN sorts last and -0.0 sorts before 0.0.
        return Double.compare(lhsTime, rhsTime);
    }
}
