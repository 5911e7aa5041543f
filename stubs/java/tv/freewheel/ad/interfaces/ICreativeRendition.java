// Stand-in for the FreeWheel AdManager SDK's ICreativeRendition.
package tv.freewheel.ad.interfaces;

public interface ICreativeRendition {
    String getCreativeAPI();
}
