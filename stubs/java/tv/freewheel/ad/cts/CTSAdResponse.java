// Stand-in for the FreeWheel AdManager SDK's CTSAdResponse (plain: the metadata yields no ad slots).
package tv.freewheel.ad.cts;

import java.util.ArrayList;

import tv.freewheel.ad.AdContext;
import tv.freewheel.ad.AdResponse;

public class CTSAdResponse extends AdResponse {
    public double totalContentTimePosition;
    ArrayList<CTSMetadataLine> lines = new ArrayList<>();

    public CTSAdResponse(AdContext context) {
        super(context);
    }

    public void parseCTSMetadata(ArrayList<CTSMetadataLine> lines) {
        this.lines = lines;
    }
}
