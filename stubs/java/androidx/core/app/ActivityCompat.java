// Stand-in for androidx.core's ActivityCompat, over android.app.Activity.
package androidx.core.app;

import android.app.Activity;

public class ActivityCompat {
    protected ActivityCompat() {
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Calls the framework method directly, with none of androidx.core's pre-API-23 fallback.
        activity.requestPermissions(permissions, requestCode);
    }
}
