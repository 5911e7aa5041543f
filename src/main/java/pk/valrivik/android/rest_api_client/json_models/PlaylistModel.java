/*
 * Holds a playlist's string id and title, with getters only and no setters.
 */
package pk.valrivik.android.rest_api_client.json_models;

public class PlaylistModel {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
