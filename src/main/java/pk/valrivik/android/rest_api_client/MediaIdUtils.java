/*
 * Builds and parses media ids made of categories joined by '/', followed by an optional '|' and a
 * value. It also checks whether a track is the one in the activity's media session. buildId
 * rejects categories that contain either separator, so the parsers can split on them.
 */
package pk.valrivik.android.rest_api_client;

import android.app.Activity;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.TextUtils;

import pk.valrivik.android.rest_api_client.models.Track;

public class MediaIdUtils {

    /**
     * Example: buildId("42", "genre", "rock") gives "genre/rock|42"; with no categories and suffix
     * "42" the result is "|42".
     */
    public static String buildId(String suffix, String... categories){

        StringBuilder categoryString = new StringBuilder();

        if (categories != null){
            for (int i = 0; i < categories.length; i++){
                if (!isValidCategory(categories[i])){
                    throw new IllegalArgumentException("Invalid category: " + categories[i]);
                }
                categoryString.append(categories[i]);
                if (i < categories.length - 1){
                    categoryString.append('/');
                }
            }
        }
        if (suffix != null){
            categoryString.append('|').append(suffix);
        }
        return categoryString.toString();

    }

    public static String extractValue(String mediaId){
        int pos = mediaId.indexOf('|');
        if (pos >= 0){
            return mediaId.substring(pos + 1);
        }
        return null;
    }

    /**
     * Drops everything from the first '|' and splits the rest on '/', so "genre/rock|42" gives
     * ["genre", "rock"].
     */
    public static String[] splitCategories(String mediaId){
        int pos = mediaId.indexOf('|');
        if (pos >= 0){
            mediaId = mediaId.substring(0, pos);
        }
        return mediaId.split(String.valueOf('/'));
    }

    private static boolean isValidCategory(String category){
        return category == null || (category.indexOf('/') < 0 && category.indexOf('|') < 0);
    }

    /**
     * Returns the second category only when there are exactly two, so "genre/rock|42" gives "rock"
     * and "genre|42" gives null.
     */
    public static String extractSuffix(String mediaId){
        String[] splitString = splitCategories(mediaId);
        if (splitString.length == 2){
            return splitString[1];
        }
        return null;
    }

    /**
     * Compares the session's current media id with the track id as text; returns false when the
     * activity has no controller, no metadata or no media id.
     */
    public static boolean isTrackPlaying(Activity activity, Track track){
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        if (controller != null && controller.getMetadata() != null){
            String currentPlayingId = controller.getMetadata().getDescription().getMediaId();
            return currentPlayingId != null && TextUtils.equals(currentPlayingId, String.valueOf(track.getId()));
        }
        return false;
    }
}
