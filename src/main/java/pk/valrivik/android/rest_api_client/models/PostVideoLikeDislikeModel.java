/*
 * Two public booleans for a video's liked and disliked state, both false by default.
 */
package pk.valrivik.android.rest_api_client.models;

public class PostVideoLikeDislikeModel {
    public boolean liked;
    public boolean disliked;
}
