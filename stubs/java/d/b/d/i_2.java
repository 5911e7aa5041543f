// Stand-in for zxing's Writer (scrambled names as the app calls them).
package d.b.d;

import d.b.d.b.b_2;

import java.util.Map;

public interface i_2 {
    b_2 a(String contents, a_2 format, int width, int height, Map<c_2, ?> hints) throws j_2;
}
