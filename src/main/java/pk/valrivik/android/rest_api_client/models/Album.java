/*
 * Parcelable album or user playlist that holds an id, title, cover URL, share URL, track list and
 * albumType tag. writeToParcel and the Parcel constructor must handle the fields in the same order
 * (id, title, cover_url, tracks, share URL, albumType), or every later field is read wrongly.
 * getRenameAlbumModel and getCreateAlbumModel turn a title into an AlbumModel that has only its
 * title assigned.
 */
package pk.valrivik.android.rest_api_client.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.rest_api_client.json_models.AlbumModel;

public class Album implements Parcelable {

    /**
     * The field initializer runs before any constructor body, so every Album starts as
     * ALBUM_TYPE_ALBUM; the Parcel constructor then replaces it with the value that was written.
     */
    private String albumType = ALBUM_TYPE_ALBUM;

    public static String ALBUM_TYPE_ALBUM = "album_type_album";
    public static String ALBUM_TYPE_USER_PLAYLIST = "album_type_user_playlist";

    private int id;
    private String title;
    private List<Track> tracks;
    private String cover_url;
    private String mShareUrl;

    public Album(int id) {
        this.id = id;
    }

    /**
     * Leaves id at 0 and title, tracks and both URLs null until the setters run.
     */
    public Album() {
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return cover_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverUrl(String cover_url) {
        this.cover_url = cover_url;
    }

    public List<Track> getTracks() {
        return tracks;
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one gives "Unknown"; a title of "Live"
     * is returned unchanged.
     */
    public String getPrettyName() {
        return TextUtils.isEmpty(getTitle()) ? "Unknown" : getTitle();
    }

    public void setShareUrl(String shareUrl) {
        mShareUrl = shareUrl;
    }

    public String getShareUrl() {
        return mShareUrl;
    }

    public void setAlbumType(String albumType) {
        this.albumType = albumType;
    }

    public String getAlbumType() {
        return albumType;
    }

     /*Parcelable Implementation Starts*/

    protected Album(Parcel in) {
        // Reads back in exactly the order writeToParcel wrote. tracks is always replaced by a new
        // list here and then filled by readList.
        id = in.readInt();
        title = in.readString();
        cover_url = in.readString();
        tracks = new ArrayList<>();
        in.readList(tracks, Track.class.getClassLoader());
        mShareUrl = in.readString();
        albumType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout. A new field has to be written and read at the same
        // position in both methods.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(cover_url);
        dest.writeList(tracks);
        dest.writeString(mShareUrl);
        dest.writeString(albumType);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special objects such as file descriptors are declared.
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR; createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

     /*Parcelable Implementation Ends*/

    public AlbumModel getRenameAlbumModel() {
        // Only title is assigned on the new AlbumModel; this album's id, tracks and URLs are not
        // copied.
        AlbumModel albumModel = new AlbumModel();
        albumModel.title = this.title;
        return albumModel;
    }

    /**
     * Static, so a model for a new album can be built from a title alone, without an existing
     * Album instance.
     */
    public static AlbumModel getCreateAlbumModel(String title) {
        AlbumModel albumModel = new AlbumModel();
        albumModel.title = title;
        return albumModel;
    }
}
