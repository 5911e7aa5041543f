// Stand-in for the FreeWheel AdManager SDK's CTSSegment (a stream range: content, or an ad slot).
package tv.freewheel.ad.cts;

import tv.freewheel.ad.slot.Slot;

public class CTSSegment {
    private Slot slot;
    private double start;
    private double end;

    public Slot getSlot() {
        return slot;
    }

    public void setSlot(Slot slot) {
        this.slot = slot;
    }

    public double getStartTimePositionInStream() {
        return start;
    }

    public void setStartTimePositionInStream(double start) {
        this.start = start;
    }

    public double getEndTimePositionInStream() {
        return end;
    }

    public void setEndTimePositionInStream(double end) {
        this.end = end;
    }

    @Override
    public String toString() {
        return "[" + start + "-" + end + (slot == null ? " content]" : " ad]");
    }
}
