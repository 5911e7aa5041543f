// Stand-in for the FreeWheel AdManager SDK's IAdManager.
package tv.freewheel.ad.interfaces;

public interface IAdManager {
}
