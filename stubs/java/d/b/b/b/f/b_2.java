// Stand-in for ExoPlayer's MediaCodecRenderer (scrambled); the app names only its exception.
package d.b.b.b.f;

public abstract class b_2 {
    /** DecoderInitializationException */
    public static class a_2 extends Exception {
        /** mimeType */
        public final String a;
        /** secureDecoderRequired */
        public final boolean b;
        /** decoderName */
        public final String c;

        public a_2(String mimeType, boolean secureDecoderRequired, String decoderName, Throwable cause) {
            super(cause);
            a = mimeType;
            b = secureDecoderRequired;
            c = decoderName;
        }
    }
}
