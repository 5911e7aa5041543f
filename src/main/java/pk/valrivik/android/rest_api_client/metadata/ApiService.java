package pk.valrivik.android.rest_api_client.metadata;

import android.content.Context;

import f.b.o;

import pk.valrivik.android.rest_api_client.json_models.VideoModel;

/**
 * The video calls of the API, as the video screens use them. ContentRepository implements it; the
 * screens' names map onto its methods.
 */
public interface ApiService {

    o<VideoModel> getVideoUrl(int videoId, String videoType);

    o<VideoModel> getVideo(String idToken, String id, String type);

    o<VideoModel> getVideoShareUrl(String id, String type);

    o<VideoModel> likeDislikeVideo(String token, String videoId, String videoType, String action);

    void recordView(Context context, String itemType, String itemId);

    default o<VideoModel> getVideoDetails(String idToken, String id, String type) {
        return getVideo(idToken, id, type);
    }

    default o<VideoModel> getShareUrl(String id, String type) {
        return getVideoShareUrl(id, type);
    }

    /** action is "like" or "dislike". */
    default o<VideoModel> submitRating(String token, String id, String type, String action) {
        return likeDislikeVideo(token, id, type, action);
    }
}
