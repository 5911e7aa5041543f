/*
 * Public-field playlist holder whose id is an int, unlike PlaylistModel's string id.
 */
package pk.valrivik.android.rest_api_client.json_models;

public class V2PlaylistModel {
    public int id;
    public String title;
}
