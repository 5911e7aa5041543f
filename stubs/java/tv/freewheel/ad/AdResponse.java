// Stand-in for the FreeWheel AdManager SDK's AdResponse (the parsed ad server answer).
package tv.freewheel.ad;

public class AdResponse {
    protected final AdContext context;

    public AdResponse(AdContext context) {
        this.context = context;
    }
}
