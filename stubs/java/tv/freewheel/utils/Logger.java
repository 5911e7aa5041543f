// Stand-in for the FreeWheel AdManager SDK's Logger (over android.util.Log).
package tv.freewheel.utils;

import android.util.Log;

public class Logger {
    private static int logLevel = 1;
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(Object owner) {
        return new Logger("FW/" + owner.getClass().getSimpleName());
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public void verbose(String message) {
        if (logLevel >= 3) {
            Log.v(tag, message);
        }
    }

    public void debug(String message) {
        if (logLevel >= 2) {
            Log.d(tag, message);
        }
    }

    public void warn(String message) {
        Log.w(tag, message);
    }

    public void warn(String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
