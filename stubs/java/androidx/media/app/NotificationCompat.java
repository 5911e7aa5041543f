// Stand-in for androidx.media's NotificationCompat, which holds MediaStyle, over android.app.Notification.MediaStyle.
package androidx.media.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public class NotificationCompat {
    public static class MediaStyle extends androidx.core.app.NotificationCompat.Style {
        private final Notification.MediaStyle fwk = new Notification.MediaStyle();

        public MediaStyle setShowActionsInCompactView(int... actions) {
            fwk.setShowActionsInCompactView(actions);
            return this;
        }

        /** setShowCancelButton: the button is drawn only before Lollipop, so nothing to do here. */
        public MediaStyle setShowCancelButton(boolean show) {
            return this;
        }

        /** setCancelButtonIntent: likewise pre-Lollipop only. */
        public MediaStyle setCancelButtonIntent(PendingIntent intent) {
            return this;
        }

        public MediaStyle setMediaSession(MediaSessionCompat.Token token) {
            fwk.setMediaSession(token == null ? null : (MediaSession.Token) token.getToken());
            return this;
        }

        @Override
        protected Notification.Style toFwk() {
            return fwk;
        }
    }
}
