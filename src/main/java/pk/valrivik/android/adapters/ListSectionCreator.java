/*
 * Parcelable.Creator exposed as ListSection.CREATOR. It rebuilds a section through the
 * package-private Parcel constructor and allocates typed arrays of sections.
 */
package pk.valrivik.android.adapters;

import android.os.Parcel;
import android.os.Parcelable;

class ListSectionCreator implements Parcelable.Creator<ListSection> {
    @Override
    public ListSection createFromParcel(Parcel source) {
        return new ListSection(source);
    }

    @Override
    public ListSection[] newArray(int size) {
        return new ListSection[size];
    }
}
