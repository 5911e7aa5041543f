// Stand-in for the desugared default bodies of ExoPlayer's Player.EventListener (scrambled); each does nothing, as the defaults do.
package d.b.b.b;

public final class E {
    private E() {
    }

    public static void a(D.c_2 listener, B playbackParameters) {
    }

    public static void b(D.c_2 listener, boolean shuffleModeEnabled) {
    }

    public static void a(D.c_2 listener) {
    }

    public static void a(D.c_2 listener, P timeline, Object manifest, int reason) {
    }

    public static void b(D.c_2 listener, int repeatMode) {
    }

    public static void a(D.c_2 listener, boolean isLoading) {
    }
}
