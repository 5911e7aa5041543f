package pk.valrivik.android.rest_api_client.models;

import io.realm.RealmObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Realm-stored entry for one recent search. The type string decides which model getObject rebuilds
 * from the flat fields.
 */
public class RecentSearch extends RealmObject {
    private int id;

    private String title;

    private String cover_url;

    private String dateTime;

    private String type;

    /** A song's album, so that the song can be opened from it. */
    private int album_id;

    private String album_title;

    public RecentSearch() {}

    public String getCoverUrl() {
        return cover_url;
    }

    public int getId() {
        return id;
    }

    /**
     * Rebuilds a model by type. "track" gives a Query of a Track plus its Album (id, title and
     * cover). "album" gives an Album and "artist" an Artist. A null or unknown type returns null.
     */
    public Object getObject() {

        if (type == null) {
            return null;
        }

        switch (type) {
        case "track":
            Track track = new Track();
            // Track ids are strings, so the stored int is converted, e.g. 42 becomes "42".
            track.setId(String.valueOf(id));
            track.setTitle(title);

            Album album = new Album(album_id);
            album.setTitle(album_title);
            album.setCoverUrl(cover_url);

            return new Query(track, album);

        case "album":
            album = new Album();
            album.setId(id);
            album.setTitle(title);
            album.setCoverUrl(cover_url);
            return album;

        case "artist":
            Artist artist = new Artist(id, title);
            artist.setCoverUrl(cover_url);
            return artist;
        }

        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setCoverUrl(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAlbum(Album album) {
        this.album_id = album.getId();
        this.album_title = album.getTitle();
    }

    public RecentSearch(int id, String title, String cover_url, String type) {
        this.id = id;
        this.title = title;
        this.cover_url = cover_url;
        // Only this constructor stamps dateTime; the no-arg one leaves it null. Locale.ENGLISH
        // keeps the digits ASCII on any device locale.
        this.dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        this.type = type;
    }
}
