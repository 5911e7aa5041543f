// Stand-in for the support library's MediaDescriptionCompat, over android.media.MediaDescription.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class MediaDescriptionCompat implements Parcelable {
    private final MediaDescription fwk;

    private MediaDescriptionCompat(MediaDescription fwk) {
        this.fwk = fwk;
    }

    /**
     * The support library builds descriptions through a public Builder and also exposes
     * getDescription, getIconBitmap and getExtras; this stub has only this package-private factory
     * and the getters below.
     */
    static MediaDescriptionCompat build(String mediaId, CharSequence title, CharSequence subtitle,
            CharSequence description, Bitmap icon, Uri iconUri, Uri mediaUri, Bundle extras) {
        return new MediaDescriptionCompat(new MediaDescription.Builder().setMediaId(mediaId)
                .setTitle(title).setSubtitle(subtitle).setDescription(description)
                .setIconBitmap(icon).setIconUri(iconUri).setMediaUri(mediaUri).setExtras(extras).build());
    }

    public static MediaDescriptionCompat fromMediaDescription(Object description) {
        return description == null ? null : new MediaDescriptionCompat((MediaDescription) description);
    }

    public Object getMediaDescription() {
        return fwk;
    }

    public String getMediaId() {
        return fwk.getMediaId();
    }

    public CharSequence getTitle() {
        return fwk.getTitle();
    }

    public CharSequence getSubtitle() {
        return fwk.getSubtitle();
    }

    public Uri getIconUri() {
        return fwk.getIconUri();
    }

    public Uri getMediaUri() {
        return fwk.getMediaUri();
    }

    @Override
    public String toString() {
        return fwk.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        fwk.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<MediaDescriptionCompat> CREATOR =
            new Parcelable.Creator<MediaDescriptionCompat>() {
                @Override
                public MediaDescriptionCompat createFromParcel(Parcel in) {
                    return new MediaDescriptionCompat(MediaDescription.CREATOR.createFromParcel(in));
                }

                @Override
                public MediaDescriptionCompat[] newArray(int size) {
                    return new MediaDescriptionCompat[size];
                }
            };
}
