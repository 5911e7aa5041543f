/*
 * Read-only view of one category entry. The four private fields have no setters, so whatever fills
 * them must write the fields directly. The getters only hand them back, and getType carries the
 * video type for videos.
 */
package pk.valrivik.android.rest_api_client.json_models;

/**
 * One album or video of a category; for videos, type is the video type.
 */
public class V2ContentModel {

    private int id;
    private String title;
    private String cover_url;
    private String type;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return cover_url;
    }

    public String getType() {
        return type;
    }
}
