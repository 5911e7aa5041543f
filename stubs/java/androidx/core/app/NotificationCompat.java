// Stand-in for androidx.core's NotificationCompat, over android.app.Notification.Builder.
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

        public BigPictureStyle bigPicture(Bitmap picture) {
            fwk.bigPicture(picture);
            return this;
        }

        public BigPictureStyle setSummaryText(CharSequence summary) {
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

        public Builder addAction(int icon, CharSequence title, PendingIntent intent) {
            return addAction(new Action(icon, title, intent));
        }

        public Builder addAction(Action action) {
            fwk.addAction(action.fwk);
            return this;
        }

        public Builder setStyle(Style style) {
            fwk.setStyle(style == null ? null : style.toFwk());
            return this;
        }

        public Builder setDeleteIntent(PendingIntent intent) {
            fwk.setDeleteIntent(intent);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            fwk.setContentIntent(intent);
            return this;
        }

        public Builder setColor(int argb) {
            fwk.setColor(argb);
            return this;
        }

        public Builder setSmallIcon(int icon) {
            fwk.setSmallIcon(icon);
            return this;
        }

        public Builder setVisibility(int visibility) {
            fwk.setVisibility(visibility);
            return this;
        }

        /**
         * Passes the bitmap on as given, while androidx scales an oversized large icon down to the
         * notification icon size before API 27.
         */
        public Builder setLargeIcon(Bitmap icon) {
            fwk.setLargeIcon(icon);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            fwk.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            fwk.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            fwk.setContentText(text);
            return this;
        }

        public Builder setSubText(CharSequence text) {
            fwk.setSubText(text);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            fwk.setOngoing(ongoing);
            return this;
        }

        public Builder setSound(Uri sound) {
            fwk.setSound(sound);
            return this;
        }

        public Builder setWhen(long when) {
            fwk.setWhen(when);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            fwk.setAutoCancel(autoCancel);
            return this;
        }

        public Builder setDefaults(int defaults) {
            fwk.setDefaults(defaults);
            return this;
        }

        public Builder setChannelId(String channelId) {
            if (Build.VERSION.SDK_INT >= 26) {
                fwk.setChannelId(channelId);
            }
            return this;
        }

        public Notification build() {
            return fwk.build();
        }
    }
}
