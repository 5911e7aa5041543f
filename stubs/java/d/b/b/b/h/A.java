// Stand-in for ExoPlayer's StreamKey (scrambled): one stream of an adaptive manifest.
package d.b.b.b.h;

public final class A {
    public final int periodIndex;
    public final int groupIndex;
    public final int trackIndex;

    public A(int periodIndex, int groupIndex, int trackIndex) {
        this.periodIndex = periodIndex;
        this.groupIndex = groupIndex;
        this.trackIndex = trackIndex;
    }
}
