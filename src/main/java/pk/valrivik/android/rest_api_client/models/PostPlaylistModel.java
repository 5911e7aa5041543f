/*
 * Public id and title strings, nested in PostPlaylistTrackModel's playlist field.
 */
package pk.valrivik.android.rest_api_client.models;

public class PostPlaylistModel {
    public String id;
    public String title;
}
