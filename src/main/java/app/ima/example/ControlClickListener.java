/*
 * Passes every click on its view to PlayerView.onControlClick, whichever view was clicked.
 */
package app.ima.example;

import android.view.View;

class ControlClickListener implements View.OnClickListener {
    final PlayerView view;

    ControlClickListener(PlayerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.onControlClick();
    }
}
