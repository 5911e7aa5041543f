// Stand-in for the support library's MediaMetadataCompat, converting to android.media.MediaMetadata.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public final class MediaMetadataCompat {
    public static final String METADATA_KEY_TITLE = MediaMetadata.METADATA_KEY_TITLE;
    public static final String METADATA_KEY_ARTIST = MediaMetadata.METADATA_KEY_ARTIST;
    public static final String METADATA_KEY_DURATION = MediaMetadata.METADATA_KEY_DURATION;
    public static final String METADATA_KEY_ALBUM = MediaMetadata.METADATA_KEY_ALBUM;
    public static final String METADATA_KEY_GENRE = MediaMetadata.METADATA_KEY_GENRE;
    public static final String METADATA_KEY_TRACK_NUMBER = MediaMetadata.METADATA_KEY_TRACK_NUMBER;
    public static final String METADATA_KEY_NUM_TRACKS = MediaMetadata.METADATA_KEY_NUM_TRACKS;
    public static final String METADATA_KEY_ALBUM_ART = MediaMetadata.METADATA_KEY_ALBUM_ART;
    public static final String METADATA_KEY_ALBUM_ART_URI = MediaMetadata.METADATA_KEY_ALBUM_ART_URI;
    public static final String METADATA_KEY_DISPLAY_TITLE = MediaMetadata.METADATA_KEY_DISPLAY_TITLE;
    public static final String METADATA_KEY_DISPLAY_SUBTITLE = MediaMetadata.METADATA_KEY_DISPLAY_SUBTITLE;
    public static final String METADATA_KEY_DISPLAY_ICON = MediaMetadata.METADATA_KEY_DISPLAY_ICON;
    public static final String METADATA_KEY_DISPLAY_ICON_URI = MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI;
    public static final String METADATA_KEY_MEDIA_ID = MediaMetadata.METADATA_KEY_MEDIA_ID;
    public static final String METADATA_KEY_MEDIA_URI = "android.media.metadata.MEDIA_URI";

    private static final String[] TEXT_KEYS = {METADATA_KEY_TITLE, METADATA_KEY_ARTIST, METADATA_KEY_ALBUM,
            MediaMetadata.METADATA_KEY_ALBUM_ARTIST, MediaMetadata.METADATA_KEY_WRITER,
            MediaMetadata.METADATA_KEY_AUTHOR, MediaMetadata.METADATA_KEY_COMPOSER};
    private static final String[] BITMAP_KEYS = {METADATA_KEY_DISPLAY_ICON, MediaMetadata.METADATA_KEY_ART, METADATA_KEY_ALBUM_ART};
    private static final String[] URI_KEYS = {METADATA_KEY_DISPLAY_ICON_URI, MediaMetadata.METADATA_KEY_ART_URI, METADATA_KEY_ALBUM_ART_URI};

    final Bundle bundle;
    private MediaDescriptionCompat description;

    MediaMetadataCompat(Bundle bundle) {
        this.bundle = new Bundle(bundle);
    }

    public static MediaMetadataCompat fromMediaMetadata(Object metadata) {
        if (metadata == null) {
            return null;
        }
        MediaMetadata m = (MediaMetadata) metadata;
        Builder b = new Builder();
        // Only bitmaps, text and longs are copied, so ratings are dropped; the support library
        // carries the whole metadata over, ratings included. getMediaMetadata below drops them the
        // same way.
        for (String key : m.keySet()) {
            Object v = m.getBitmap(key);
            if (v == null) {
                v = m.getText(key);
            }
            if (v instanceof Bitmap) {
                b.putBitmap(key, (Bitmap) v);
            } else if (v instanceof CharSequence) {
                b.putText(key, (CharSequence) v);
            } else if (m.getRating(key) == null) {
                b.putLong(key, m.getLong(key));
            }
        }
        return b.build();
    }

    public Object getMediaMetadata() {
        MediaMetadata.Builder b = new MediaMetadata.Builder();
        for (String key : bundle.keySet()) {
            Object v = bundle.get(key);
            if (v instanceof Long) {
                b.putLong(key, (Long) v);
            } else if (v instanceof Bitmap) {
                b.putBitmap(key, (Bitmap) v);
            } else if (v instanceof CharSequence) {
                b.putText(key, (CharSequence) v);
            }
        }
        return b.build();
    }

    public boolean containsKey(String key) {
        return bundle.containsKey(key);
    }

    public String getString(String key) {
        CharSequence text = bundle.getCharSequence(key);
        return text == null ? null : text.toString();
    }

    public long getLong(String key) {
        return bundle.getLong(key, 0);
    }

    /**
     * When the key holds something other than a Bitmap, such as text, the support library catches
     * the failure and returns null; this stub does not catch it.
     */
    public Bitmap getBitmap(String key) {
        return bundle.getParcelable(key);
    }

    public MediaDescriptionCompat getDescription() {
        if (description != null) {
            return description;
        }
        CharSequence[] text = new CharSequence[3];
        CharSequence displayTitle = bundle.getCharSequence(METADATA_KEY_DISPLAY_TITLE);
        if (!TextUtils.isEmpty(displayTitle)) {
            text[0] = displayTitle;
            text[1] = bundle.getCharSequence(METADATA_KEY_DISPLAY_SUBTITLE);
            text[2] = bundle.getCharSequence(MediaMetadata.METADATA_KEY_DISPLAY_DESCRIPTION);
        } else {
            int i = 0;
            for (int k = 0; i < text.length && k < TEXT_KEYS.length; k++) {
                CharSequence v = bundle.getCharSequence(TEXT_KEYS[k]);
                if (!TextUtils.isEmpty(v)) {
                    text[i++] = v;
                }
            }
        }
        Bitmap icon = null;
        for (int k = 0; icon == null && k < BITMAP_KEYS.length; k++) {
            icon = getBitmap(BITMAP_KEYS[k]);
        }
        Uri iconUri = null;
        for (int k = 0; iconUri == null && k < URI_KEYS.length; k++) {
            String s = getString(URI_KEYS[k]);
            iconUri = TextUtils.isEmpty(s) ? null : Uri.parse(s);
        }
        String mediaUri = getString(METADATA_KEY_MEDIA_URI);
        description = MediaDescriptionCompat.build(getString(METADATA_KEY_MEDIA_ID), text[0], text[1], text[2],
                icon, iconUri, TextUtils.isEmpty(mediaUri) ? null : Uri.parse(mediaUri), null);
        return description;
    }

    @Override
    public String toString() {
        return "MediaMetadataCompat" + bundle;
    }

    public static class Builder {
        private final Bundle bundle;

        public Builder() {
            bundle = new Bundle();
        }

        public Builder(MediaMetadataCompat source) {
            bundle = new Bundle(source.bundle);
        }

        /**
         * The support library's builder throws IllegalArgumentException when a known key gets a
         * value of another type, such as a title passed through putLong; this stub stores any type
         * under any key.
         */
        public Builder putString(String key, String value) {
            bundle.putCharSequence(key, value);
            return this;
        }

        public Builder putText(String key, CharSequence value) {
            bundle.putCharSequence(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            bundle.putLong(key, value);
            return this;
        }

        public Builder putBitmap(String key, Bitmap value) {
            bundle.putParcelable(key, value);
            return this;
        }

        public MediaMetadataCompat build() {
            return new MediaMetadataCompat(bundle);
        }
    }
}
