/*
 * Completes an album-art request for a notification. The builder and the art URL are captured when
 * the request starts, and the bitmap is applied only if the manager's current metadata still names
 * that URL, so art for an earlier track is dropped.
 */
package pk.valrivik.android;

import android.graphics.Bitmap;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.core.app.NotificationCompat;

import com.brinozo.utilities.ImageLoader;

/**
 * Puts the fetched album art on the notification being built, if it is still the current track's
 * art, and posts the notification again. It runs on the image loader's thread, where the bitmap is
 * still valid.
 */
class AlbumArtCallback implements ImageLoader.BitmapListener {
    final MediaNotificationManager manager;
    final String url;
    final NotificationCompat.Builder builder;

    AlbumArtCallback(MediaNotificationManager manager, String url, NotificationCompat.Builder builder) {
        this.manager = manager;
        this.url = url;
        this.builder = builder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A failed load or no current track leaves the notification as it is.
        if (bitmap == null || manager.metadata == null) {
            return;
        }
        MediaDescriptionCompat description = manager.metadata.getDescription();
        if (description.getIconUri() != null && url.equals(description.getIconUri().toString())) {
            builder.setLargeIcon(bitmap);
            // Posting under the same id replaces the earlier notification instead of adding
            // another.
            manager.notificationManager.notify(412, builder.build());
        }
    }
}
