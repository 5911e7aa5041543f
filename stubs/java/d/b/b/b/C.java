// Stand-in for ExoPlayer's PlaybackPreparer (scrambled).
package d.b.b.b;

public interface C {
    /** preparePlayback */
    void q();
}
