/*
 * Carries one title set through the constructor; there is no no-argument constructor.
 */
package pk.valrivik.android.rest_api_client.json_models;

public class PutPlaylistModel {
    public String title;

    public PutPlaylistModel(String title) {
        this.title = title;
    }
}
