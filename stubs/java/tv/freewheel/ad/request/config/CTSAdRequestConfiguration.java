// Stand-in for the FreeWheel AdManager SDK's CTSAdRequestConfiguration (server-stitched stream request).
package tv.freewheel.ad.request.config;

import java.util.Date;

import tv.freewheel.ad.interfaces.IConstants;

public class CTSAdRequestConfiguration extends AdRequestConfiguration {
    private final String contentStreamURL;
    private final String accountPid;
    private final String accountId;

    public CTSAdRequestConfiguration(String serverURL, String contentStreamURL, String accountPid, String accountId) {
        super(serverURL);
        this.contentStreamURL = contentStreamURL;
        this.accountPid = accountPid;
        this.accountId = accountId;
    }

    public String getContentStreamURL() {
        return contentStreamURL;
    }

    public IConstants.CTSUrlEncryptionType getEncryptionTypeForContentStreamURL() {
        return IConstants.CTSUrlEncryptionType.CTS_URL_ENCRYPTION_TYPE_NONE;
    }

    /** No request date is set: the server uses its own clock. */
    public Date getDate() {
        return null;
    }

    public String getAccountPid() {
        return accountPid;
    }

    public String getAccountId() {
        return accountId;
    }
}
