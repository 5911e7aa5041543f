/*
 * Public-field holder for a video: counters, like and dislike flags, URLs and type. related_videos
 * nests further VideoModel objects, so the structure can recurse.
 */
package pk.valrivik.android.rest_api_client.json_models;

import java.util.List;

public class VideoModel {
    public int id;
    public String title;
    public String subtitle;
    public int views;
    public int likes;
    public boolean liked;
    public int dislikes;
    public boolean disliked;
    public String cover_url;
    public String video_url;
    public String type;
    public String share_url;
    public List<VideoModel> related_videos;
}
