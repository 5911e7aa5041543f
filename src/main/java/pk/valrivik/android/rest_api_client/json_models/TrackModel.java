/*
 * Public-field holder for one track: like and dislike counts and flags, audio, video and share
 * URLs, a video id, an is_vid flag and its album. The four string constants equal the names of the
 * id, title, audio_url and video_url fields.
 */
package pk.valrivik.android.rest_api_client.json_models;

public class TrackModel {
    public static final String ID = "id";
    public static final String TITLE = "title";
    public static final String AUDIO_URL = "audio_url";
    public static final String VIDEO_URL = "video_url";
    public String id;
    public String title;
    public boolean liked;
    public int likes;
    public boolean disliked;
    public int dislikes;
    public AlbumModel album;
    public String audio_url;
    public String video_url;
    public String video_id;
    public String share_url;
    public boolean is_vid;
}
