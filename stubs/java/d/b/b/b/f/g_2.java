// Stand-in for ExoPlayer's MediaCodecUtil (scrambled); the app names only its exception.
package d.b.b.b.f;

public final class g_2 {
    private g_2() {
    }

    /** DecoderQueryException */
    public static class b_2 extends Exception {
        public b_2(Throwable cause) {
            super(cause);
        }
    }
}
