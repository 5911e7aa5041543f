// Stand-in for the FreeWheel AdManager SDK's IAdManager.
package tv.freewheel.ad.interfaces;

public interface IAdManager {
    void setServer(String serverUrl);

    void setNetwork(int networkId);

    IAdContext newContext();
}
