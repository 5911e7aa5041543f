// Stand-in for androidx.media's NotificationCompat.MediaStyle (scrambled), over android.app.Notification.MediaStyle.
package androidx.media.a;

import android.app.Notification;
import android.app.PendingIntent;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;

public class a_2 extends NotificationCompat.Style {
    private final Notification.MediaStyle fwk = new Notification.MediaStyle();

    /** setShowActionsInCompactView */
    public a_2 a(int... actions) {
        fwk.setShowActionsInCompactView(actions);
        return this;
    }

    /** setShowCancelButton: the button is drawn only before Lollipop, so nothing to do here. */
    public a_2 a(boolean show) {
        return this;
    }

    /** setCancelButtonIntent: likewise pre-Lollipop only. */
    public a_2 a(PendingIntent intent) {
        return this;
    }

    /** setMediaSession */
    public a_2 a(MediaSessionCompat.Token token) {
        fwk.setMediaSession(token == null ? null : (MediaSession.Token) token.getToken());
        return this;
    }

    @Override
    protected Notification.Style toFwk() {
        return fwk;
    }
}
