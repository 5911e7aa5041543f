// Stand-in for ExoPlayer's DashManifestParser (scrambled); the stand-in player parses no manifests.
package d.b.b.b.i.c.a;

public class c_2 {
}
