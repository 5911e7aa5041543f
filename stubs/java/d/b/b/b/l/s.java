// Stand-in for ExoPlayer's DefaultBandwidthMeter (scrambled); nothing is downloaded, so nothing is measured.
package d.b.b.b.l;

public final class s {
}
