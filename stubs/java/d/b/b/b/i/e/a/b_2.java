// Stand-in for ExoPlayer's SsManifestParser (scrambled); the stand-in player parses no manifests.
package d.b.b.b.i.e.a;

public class b_2 {
}
