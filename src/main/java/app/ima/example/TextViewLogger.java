/*
 * Writes each ad log message to the Android log under the tag ImaExample, and also appends it to a
 * TextView when one is given.
 */
package app.ima.example;

import android.util.Log;
import android.widget.TextView;

/** Implementation of AdLogger that writes output to the provided TextView. */
class TextViewLogger implements ImaVideoPlayer.AdLogger {
    final ImaPlayerFragment fragment;
    final TextView logView;

    TextViewLogger(ImaPlayerFragment fragment, TextView logView) {
        this.fragment = fragment;
        this.logView = logView;
    }

    @Override
    public void log(String message) {
        Log.i("ImaExample", message);
        // A null view leaves only the Android log output.
        if (logView != null) {
            logView.append(message);
        }
    }
}
