/*
 * Parcelable holder for one picture link. The Parcel constructor reads back the single string that
 * writeToParcel writes, and CREATOR is what the platform uses to rebuild instances. Any field
 * added here must be written and read in the same order in both places.
 */
package pk.valrivik.android.rest_api_client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An artist's picture.
 */
public class ArtistImage implements Parcelable {
    public static final Parcelable.Creator<ArtistImage> CREATOR = new ParcelItemCreator();

    private String url;

    public ArtistImage(String url) {
        this.url = url;
    }

    ArtistImage(Parcel source) {
        this.url = source.readString();
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
