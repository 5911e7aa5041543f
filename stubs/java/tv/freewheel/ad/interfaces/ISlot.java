// Stand-in for the FreeWheel AdManager SDK's ISlot.
package tv.freewheel.ad.interfaces;

import java.util.ArrayList;

public interface ISlot {
    String getCustomId();

    double getTimePosition();

    ArrayList<IAdInstance> getAdInstances();

    void play();

    void pause();

    void resume();

    void stop();

    void skipCurrentAd();
}
