// Stand-in for the FreeWheel AdManager SDK's CTSMetadataLine (one line of CTS stream metadata).
package tv.freewheel.ad.cts;

import java.util.ArrayList;

public class CTSMetadataLine {
    public final String text;

    public CTSMetadataLine(String text) {
        this.text = text;
    }

    public static ArrayList<CTSMetadataLine> createLineArrayFromMetadata(String[] lines) {
        ArrayList<CTSMetadataLine> result = new ArrayList<>();
        for (String line : lines) {
            if (!line.trim().isEmpty()) {
                result.add(new CTSMetadataLine(line.trim()));
            }
        }
        return result;
    }
}
