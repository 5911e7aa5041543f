/*
 * Video calls each return an Observable of VideoModel. Implementers supply only the five abstract
 * methods. The three default methods are second names that forward their arguments unchanged, so a
 * screen can call either name and reach the same code.
 */
package pk.valrivik.android.rest_api_client.metadata;

import android.content.Context;

import io.reactivex.Observable;

import pk.valrivik.android.rest_api_client.json_models.VideoModel;

/**
 * The video calls of the API, as the video screens use them. ContentRepository implements it; the
 * screens' names map onto its methods.
 */
public interface ApiService {

    /**
     * The video id is an int here, while the other calls take ids as Strings.
     */
    Observable<VideoModel> getVideoUrl(int videoId, String videoType);

    Observable<VideoModel> getVideo(String idToken, String id, String type);

    Observable<VideoModel> getVideoShareUrl(String id, String type);

    Observable<VideoModel> likeDislikeVideo(String token, String videoId, String videoType, String action);

    void recordView(Context context, String itemId, String itemType);

    default Observable<VideoModel> getVideoDetails(String idToken, String id, String type) {
        return getVideo(idToken, id, type);
    }

    default Observable<VideoModel> getShareUrl(String id, String type) {
        return getVideoShareUrl(id, type);
    }

    /** action is "like" or "dislike". */
    default Observable<VideoModel> submitRating(String token, String id, String type, String action) {
        return likeDislikeVideo(token, id, type, action);
    }
}
