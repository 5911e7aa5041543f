// Stand-in for the FreeWheel AdManager SDK's AdRequestConfiguration.
package tv.freewheel.ad.request.config;

public class AdRequestConfiguration {
    private final String serverURL;

    public AdRequestConfiguration(String serverURL) {
        this.serverURL = serverURL;
    }

    public String getServerURL() {
        return serverURL;
    }
}
