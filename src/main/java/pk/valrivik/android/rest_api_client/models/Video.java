package pk.valrivik.android.rest_api_client.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Video model passed between components as a Parcelable. Only id, title, subtitle and videoType
 * survive parceling.
 */
public class Video implements Parcelable {
    public static String VIDEO_TYPE_TRACK = "track";
    public static String VIDEO_TYPE_TRAILER = "trailer";
    public static String VIDEO_TYPE_GUPSHUP = "gupshup";
    public static String VIDEO_TYPE_TOP_VIDEO = "top_video";

    /**
     * id and videoType are final, so each constructor must assign both exactly once.
     */
    private final String id;
    private final String videoType;

    private int views;
    private int dislikes;
    private int likes;
    private boolean liked;
    private boolean disliked;

    private String title;
    private String subtitle;
    private String coverUrl;
    private String url;

    private List<Video> relatedVideos;

    // A public static final field called CREATOR, which is a
    // Parcelable.Creator object for your Video class.
    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        // This simply calls your new creator constructor:
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        public Video[] newArray(int size) {
            return new Video[size];
        }
    };

    /**
     * Simple constructor to use when creating a Video object in code.
     */
    public Video(String id, String videoType) {
        this.id = id;
        this.videoType = videoType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getDislikes() {
        return dislikes;
    }

    public String getId() {
        return id;
    }

    public int getLikes() {
        return likes;
    }

    public List<Video> getRelatedVideos() {
        return relatedVideos;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalViews() {
        return views;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoType() {
        return videoType;
    }

    public boolean isDisliked() {
        return disliked;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public void setIsDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public void setIsLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setRelatedVideos(List<Video> relatedVideos) {
        this.relatedVideos = relatedVideos;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalViews(int views) {
        this.views = views;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // This is the place to write instance variables to a Parcel, to be recreated later.
    // Order is important!
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Counts, like and dislike flags, coverUrl, url and relatedVideos are not written. A copy
        // rebuilt from the parcel has zero counts, false flags and nulls for the rest.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(videoType);
    }

    // 'Protected' constructor that takes a Parcel.
    // This will be called only by the CREATOR class.
    // Values are read in the same order as written.
    protected Video(Parcel in) {
        // A new field needs a write and a read at the same position in both methods. Otherwise
        // every later string shifts into the wrong field.
        this.id = in.readString();
        this.title = in.readString();
        this.subtitle = in.readString();
        this.videoType = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }
}
