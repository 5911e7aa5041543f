package pk.valrivik.android;

import android.graphics.Bitmap;
import android.support.v4.media.MediaDescriptionCompat;

import androidx.core.app.m_2;

import com.brinozo.utilities.ImageLoader;

/**
 * Puts the fetched album art on the notification being built, if it is still the current track's
 * art, and posts the notification again. It runs on the image loader's thread, where the bitmap is
 * still valid.
 */
class AlbumArtCallback implements ImageLoader.BitmapListener {
    final MediaNotificationManager manager;
    final String url;
    final m_2.e_2 builder;

    AlbumArtCallback(MediaNotificationManager manager, String url, m_2.e_2 builder) {
        this.manager = manager;
        this.url = url;
        this.builder = builder;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap == null || manager.metadata == null) {
            return;
        }
        MediaDescriptionCompat description = manager.metadata.b();
        if (description.b() != null && url.equals(description.b().toString())) {
            builder.a(bitmap);
            manager.notificationManager.notify(412, builder.a());
        }
    }
}
