/*
 * Fades a view's alpha to 1 or 0 through its ViewPropertyAnimator, hiding it only after a fade-out
 * completes.
 */
package pk.valrivik.android.utils;

import android.view.View;

/**
 * Fades views in and out.
 */
public class ViewAnimator {

    public static void animate(View view, int duration, boolean show) {
        animateWithFlags(view, duration, show, false);
    }

    /** Fades the view to shown or hidden; a hidden view ends GONE when gone is set, else INVISIBLE. */
    public static void animateWithFlags(final View view, int duration, final boolean show, final boolean gone) {
        if (view == null) {
            return;
        }
        // Cancelling matters because an end action runs only when its animation ends normally. A
        // fade-out cut short by a new fade-in therefore never hides the view.
        view.animate().cancel();
        if (show) {
            // A view being shown is made visible before the fade, so the fade-in can be seen. It
            // starts from whatever alpha the view has now.
            view.setVisibility(View.VISIBLE);
        }
        view.animate().alpha(show ? 1f : 0f).setDuration(duration).withEndAction(() -> {
            if (!show) {
                view.setVisibility(gone ? View.GONE : View.INVISIBLE);
            }
        }).start();
    }
}
