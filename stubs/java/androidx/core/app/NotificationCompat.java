// Stand-in for androidx.core's NotificationCompat (real and scrambled member names as the app calls them), over android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

public class NotificationCompat {

    /** Applies itself to the framework builder when set. */
    public abstract static class Style {
        protected abstract Notification.Style toFwk();
    }

    public static class BigPictureStyle extends Style {
        private final Notification.BigPictureStyle fwk = new Notification.BigPictureStyle();

        /** bigPicture */
        public BigPictureStyle b(Bitmap picture) {
            fwk.bigPicture(picture);
            return this;
        }

        /** setSummaryText */
        public BigPictureStyle a(CharSequence summary) {
            fwk.setSummaryText(summary);
            return this;
        }

        @Override
        protected Notification.Style toFwk() {
            return fwk;
        }
    }

    public static class Action {
        final Notification.Action fwk;

        @SuppressWarnings("deprecation")
        public Action(int icon, CharSequence title, PendingIntent intent) {
            fwk = new Notification.Action.Builder(icon, title, intent).build();
        }
    }

    @SuppressWarnings("deprecation")
    public static class Builder {
        private final Notification.Builder fwk;

        public Builder(Context context, String channelId) {
            if (Build.VERSION.SDK_INT >= 26) {
                fwk = new Notification.Builder(context, channelId);
            } else {
                fwk = new Notification.Builder(context);
            }
        }

        /** addAction */
        public Builder a(int icon, CharSequence title, PendingIntent intent) {
            return a(new Action(icon, title, intent));
        }

        /** addAction */
        public Builder a(Action action) {
            fwk.addAction(action.fwk);
            return this;
        }

        public Builder setStyle(Style style) {
            fwk.setStyle(style == null ? null : style.toFwk());
            return this;
        }

        /** setStyle */
        public Builder a(Style style) {
            return setStyle(style);
        }

        /** setDeleteIntent */
        public Builder b(PendingIntent intent) {
            fwk.setDeleteIntent(intent);
            return this;
        }

        /** setContentIntent */
        public Builder a(PendingIntent intent) {
            fwk.setContentIntent(intent);
            return this;
        }

        /** setColor */
        public Builder a(int argb) {
            fwk.setColor(argb);
            return this;
        }

        /** setSmallIcon */
        public Builder e(int icon) {
            fwk.setSmallIcon(icon);
            return this;
        }

        /** setVisibility */
        public Builder f(int visibility) {
            fwk.setVisibility(visibility);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            fwk.setLargeIcon(icon);
            return this;
        }

        /** setLargeIcon */
        public Builder a(Bitmap icon) {
            return setLargeIcon(icon);
        }

        /** setOnlyAlertOnce */
        public Builder d(boolean onlyAlertOnce) {
            fwk.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        /** setContentTitle */
        public Builder c(CharSequence title) {
            fwk.setContentTitle(title);
            return this;
        }

        /** setContentText */
        public Builder b(CharSequence text) {
            fwk.setContentText(text);
            return this;
        }

        /** setSubText */
        public Builder d(CharSequence text) {
            fwk.setSubText(text);
            return this;
        }

        /** setOngoing */
        public Builder c(boolean ongoing) {
            fwk.setOngoing(ongoing);
            return this;
        }

        public Builder setSound(Uri sound) {
            fwk.setSound(sound);
            return this;
        }

        /** setWhen */
        public Builder a(long when) {
            fwk.setWhen(when);
            return this;
        }

        /** setAutoCancel */
        public Builder a(boolean autoCancel) {
            fwk.setAutoCancel(autoCancel);
            return this;
        }

        /** setDefaults */
        public Builder d(int defaults) {
            fwk.setDefaults(defaults);
            return this;
        }

        /** setChannelId */
        public Builder a(String channelId) {
            if (Build.VERSION.SDK_INT >= 26) {
                fwk.setChannelId(channelId);
            }
            return this;
        }

        /** build */
        public Notification a() {
            return fwk.build();
        }
    }
}
