// Stand-in for androidx.core's NotificationCompat under its scrambled name (one class with NotificationCompat).
package androidx.core.app;

import android.app.PendingIntent;
import android.content.Context;

public class m_2 extends NotificationCompat {

    /** Action */
    public static class a_2 extends NotificationCompat.Action {
        public a_2(int icon, CharSequence title, PendingIntent intent) {
            super(icon, title, intent);
        }
    }

    /** Builder */
    public static class e_2 extends NotificationCompat.Builder {
        public e_2(Context context, String channelId) {
            super(context, channelId);
        }
    }
}
