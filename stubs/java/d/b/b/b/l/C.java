// Stand-in for ExoPlayer's HttpDataSource (scrambled); the app names only its exceptions.
package d.b.b.b.l;

import java.io.IOException;

public interface C {
    /** HttpDataSourceException */
    class c_2 extends IOException {
        public c_2(String message) {
            super(message);
        }
    }

    /** InvalidResponseCodeException */
    final class e_2 extends c_2 {
        public final int responseCode;

        public e_2(int responseCode) {
            super("Response code: " + responseCode);
            this.responseCode = responseCode;
        }
    }
}
