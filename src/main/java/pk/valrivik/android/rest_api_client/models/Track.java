/*
 * Describes one playable track: identity, title, cover, audio and video links, like and dislike
 * counts with the user's own vote, and flags for offline, search origin, video and download.
 * Nearly all members are plain getters and setters. getPostPlaylistTrackModel copies the id into a
 * new request model, and compareTo orders tracks by title and then by numeric id. downloadable
 * starts true, and every other flag starts false.
 */
package pk.valrivik.android.rest_api_client.models;

import pk.valrivik.android.rest_api_client.json_models.PostPlaylistTrackModel;

public class Track implements Comparable<Track> {


    
    public static String TRACK_TYPE_USER_PLAYLIST = "track_type_user_playlist";
    public static String TRACK_ACTION_LIKE = "track_action_like";
    public static String TRACK_ACTION_DISLIKE = "track_action_dislike";

    private boolean has_video;
    private boolean downloadable = true;

    private int likes;
    private int dislikes;

    private boolean liked;
    private boolean disliked;
    private boolean isOffline;
    private boolean fromSearch;

    private String id;
    private String title;
    private String coverUrl;

    private String audio_url;

    private String video_id;
    private String video_url;
    private String video_permalink;
    private Album album;

    /**
     * One id field for either the owning album or a playlist; nothing here records which of the
     * two it holds.
     */
    private String albumOrPlaylistId;

    /**
     * Free-form type string; no check ties it to TRACK_TYPE_USER_PLAYLIST or to any other value.
     */
    private String trackType;

    public Album getAlbum() {
        return album;
    }

    public String getAlbumOrPlaylistId() {
        return albumOrPlaylistId;
    }

    public String getAudioUrl() {
        return audio_url;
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

    /**
     * Reads the same liked field as isLiked.
     */
    public boolean getLiked() {
        return liked;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Builds a fresh model on each call with only this track's id set; the model's other fields
     * keep their defaults.
     */
    public PostPlaylistTrackModel getPostPlaylistTrackModel() {
        PostPlaylistTrackModel postPlaylistTrackModel = new PostPlaylistTrackModel();
        postPlaylistTrackModel.id = id;
        return postPlaylistTrackModel;
    }

    public String getTitle() {
        return title;
    }

    public String getTrackType() {
        return trackType;
    }

    public String getVideoId() {
        return video_id;
    }

    public String getVideoPermalink() {
        return video_permalink;
    }

    public String getVideoUrl() {
        return video_url;
    }

    public boolean isDisliked() {
        return disliked;
    }

    public boolean isDownloadable() {
        return downloadable;
    }

    public boolean isFromSearch() {
        return fromSearch;
    }

    public boolean isHasVideo() {
        return has_video;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setAlbumOrPlaylistId(String albumOrPlaylistId) {
        this.albumOrPlaylistId = albumOrPlaylistId;
    }

    public void setAudioUrl(String audioUrl) {
        this.audio_url = audioUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDisliked(boolean disliked) {
        this.disliked = disliked;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public void setDownloadable(boolean downloadable) {
        this.downloadable = downloadable;
    }

    public void setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
    }

    public void setHasVideo(boolean hasVideo) {
        this.has_video = hasVideo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setOffline(boolean offline) {
        isOffline = offline;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrackType(String trackType) {
        this.trackType = trackType;
    }

    public void setVideoId(String videoId) {
        this.video_id = videoId;
    }

    public void setVideoPermalink(String videoPermalink) {
        this.video_permalink = videoPermalink;
    }

    public void setVideoUrl(String videoUrl) {
        this.video_url = videoUrl;
    }

    @Override
    public int compareTo(Track o) {

        // Orders by title first with String.compareTo, which is case-sensitive, so "Zed" sorts
        // before "apple"; both titles must be non-null.
        int i = title.compareTo(o.title);

        if (i == 0) {
            // Ids are compared only when titles are equal, and they are compared as integers, so
            // "9" sorts before "10" where string order would not; an id that is not a decimal
            // integer makes parseInt throw NumberFormatException.
            int a = Integer.parseInt(id);
            int b = Integer.parseInt(o.id);
            return Integer.compare(a, b);
        } else {
            return i;
        }
    }
}
