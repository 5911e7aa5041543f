/*
 * Holds one public trackId string, named in camelCase unlike the snake_case fields of sibling
 * models.
 */
package pk.valrivik.android.rest_api_client.models;

public class PostTrackModel {
    public String trackId;
}
