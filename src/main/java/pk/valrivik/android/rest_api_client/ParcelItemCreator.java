/*
 * Parcelable creator that rebuilds ArtistImage objects through their Parcel constructor and
 * allocates typed arrays for unparceling.
 */
package pk.valrivik.android.rest_api_client;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelItemCreator implements Parcelable.Creator<ArtistImage>{

    @Override
    public ArtistImage createFromParcel(Parcel source) {
        return new ArtistImage(source);
    }

    @Override
    public ArtistImage[] newArray(int size) {
        return new ArtistImage[size];
    }
}
