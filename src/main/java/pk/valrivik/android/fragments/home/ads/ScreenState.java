/*
 * A static flag shared across the package and switched by the two static calls; no instance is
 * needed.
 */
package pk.valrivik.android.fragments.home.ads;

/**
 * Whether the search screen is on show: set while it is resumed, cleared when it pauses.
 */
class ScreenState {
    static boolean shown;

    static void onScreenShown() {
        shown = true;
    }

    static void onScreenHidden() {
        shown = false;
    }
}
