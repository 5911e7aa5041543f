// Stand-in for the FreeWheel AdManager SDK's ICTSDelegate (the content player a CTS context polls).
package tv.freewheel.ad.interfaces;

public interface ICTSDelegate {
    long getCurrentTimePosition();

    float getPlayerVolume();
}
