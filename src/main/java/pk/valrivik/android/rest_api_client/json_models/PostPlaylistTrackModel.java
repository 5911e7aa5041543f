/*
 * Holds a single public string id; it is separate from the models-package class with the same
 * name.
 */
package pk.valrivik.android.rest_api_client.json_models;

public class PostPlaylistTrackModel {
    public String id;
}
