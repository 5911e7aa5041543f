// Stand-in for the FreeWheel AdManager SDK's Slot (plain: holds no ads; play/stop only track state).
package tv.freewheel.ad.slot;

import java.util.ArrayList;

import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.ISlot;

public class Slot implements ISlot {
    public IConstants.TimePositionClass timePositionClass;
    protected String customId;
    protected double timePosition;
    protected double totalDuration;
    protected boolean linear = true;
    protected final ArrayList<IAdInstance> adInstances = new ArrayList<>();
    boolean playing;

    public Slot() {
    }

    public Slot(String customId, IConstants.TimePositionClass timePositionClass, double timePosition, double totalDuration) {
        this.customId = customId;
        this.timePositionClass = timePositionClass;
        this.timePosition = timePosition;
        this.totalDuration = totalDuration;
    }

    public boolean isLinear() {
        return linear;
    }

    public double getTotalDuration() {
        return totalDuration;
    }

    @Override
    public String getCustomId() {
        return customId;
    }

    @Override
    public double getTimePosition() {
        return timePosition;
    }

    @Override
    public ArrayList<IAdInstance> getAdInstances() {
        return adInstances;
    }

    /**
     * Only sets the flag: no ad plays and no slot started or ended event is dispatched, as happens
     * in the SDK.
     */
    @Override
    public void play() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void resume() {
        playing = true;
    }

    @Override
    public void stop() {
        playing = false;
    }

    @Override
    public void skipCurrentAd() {
    }
}
