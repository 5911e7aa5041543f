// Stand-in for the FreeWheel AdManager SDK's UniversalAdId.
package tv.freewheel.ad;

public class UniversalAdId {
    private final String idRegistry;
    private final String idValue;

    public UniversalAdId(String idRegistry, String idValue) {
        this.idRegistry = idRegistry;
        this.idValue = idValue;
    }

    public String getIdRegistry() {
        return idRegistry;
    }

    public String getIdValue() {
        return idValue;
    }
}
