// Stand-in for the FreeWheel AdManager SDK's ICTSAdContext.
package tv.freewheel.ad.interfaces;

import tv.freewheel.ad.request.config.AdRequestConfiguration;

public interface ICTSAdContext extends IAdContext {
    void setDelegate(ICTSDelegate delegate);

    void submitRequestWithConfiguration(AdRequestConfiguration requestConfiguration, double timeoutSeconds);
}
