/*
 * Parcelable carrier for a titled list of items and the layout type used to show them, so a
 * section can travel through an Android Parcel. writeToParcel writes the title, a presence byte,
 * the list and the layout ordinal. The Parcel constructor, reached through ListSectionCreator,
 * reads the same fields back in that order.
 */
package pk.valrivik.android.adapters;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.rest_api_client.models.Album;

public class ListSection implements Parcelable {

    public static final Parcelable.Creator<ListSection> CREATOR = new ListSectionCreator();

    public List getItems() {
        return items;
    }

    public TrackListAdapter.ListLayoutType getLayoutType() {
        return layoutType;
    }

    public String getTitle() {
        return title;
    }

    private String title;
    private List items;
    private TrackListAdapter.ListLayoutType layoutType;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        // The presence byte lets a null list come back as null instead of as an empty list.
        if (this.items == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(this.items);
        }
        // A null layout type is written as -1, and any other value as its ordinal. Reordering
        // ListLayoutType therefore changes what existing parcels decode to.
        dest.writeInt(this.layoutType == null ? -1 : this.layoutType.ordinal());
    }

    public ListSection() {
    }

    public ListSection(String title,List items,TrackListAdapter.ListLayoutType layoutType ){
        this.title=title;
        this.items=items;
        this.layoutType=layoutType;
    }

    ListSection(Parcel in) {
        // Fields must be read in write order: title, then the flag, then the list, then the layout
        // type.
        this.title = in.readString();
        if (in.readByte() == 1) {
            this.items = new ArrayList();
            // List elements are unmarshalled with Album's class loader.
            in.readList(this.items, Album.class.getClassLoader());
        } else {
            this.items = null;
        }
        int layoutType = in.readInt();
        // The ordinal indexes values(), so a value written as 2 comes back as VerticalList.
        this.layoutType = layoutType == -1 ? null : TrackListAdapter.ListLayoutType.values()[layoutType];
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
