// Stand-in for zxing's QR Encoder (scrambled names); hands on to com.google.zxing.qrcode.encoder.Encoder.
package d.b.d.f.b;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.encoder.Encoder;

import d.b.d.c_2;
import d.b.d.j_2;

import java.util.EnumMap;
import java.util.Map;

public final class d_2 {
    private d_2() {
    }

    /** encode(contents, ecLevel, hints) */
    public static g_2 a(String contents, d.b.d.f.a.a_2 level, Map<c_2, ?> hints) throws j_2 {
        Map<EncodeHintType, Object> real = new EnumMap<>(EncodeHintType.class);
        if (hints != null) {
            for (Map.Entry<c_2, ?> hint : hints.entrySet()) {
                real.put(EncodeHintType.valueOf(hint.getKey().name()), hint.getValue());
            }
        }
        try {
            return new g_2(Encoder.encode(contents, level.toZxing(), real));
        } catch (WriterException e) {
            throw new j_2(e);
        }
    }
}
