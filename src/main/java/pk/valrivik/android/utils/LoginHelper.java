/*
 * Central launcher for sign-in, downloads, settings and the video players. The is_jw_player
 * setting is read on every launch and chooses between the JW and the default activity, both for
 * the pre-download ad and for video playback. Login goes through startActivityForResult with
 * REQUEST_LOGIN and the ad with REQUEST_DOWNLOAD, so the caller's onActivityResult must tell the
 * two apart by these codes.
 */
package pk.valrivik.android.utils;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;

import pk.valrivik.android.activities.DownloadsActivity;
import pk.valrivik.android.activities.SettingsActivity;
import pk.valrivik.android.rest_api_client.models.AppConstants;
import pk.valrivik.android.rest_api_client.models.Track;
import pk.valrivik.android.rest_api_client.models.Video;
import pk.valrivik.android.videoplayer.activities.AdVideoPlayerActivity;
import pk.valrivik.android.videoplayer.activities.JWAdVideoPlayerActivity;
import pk.valrivik.android.videoplayer.activities.JWVideoPlayerActivity;
import pk.valrivik.android.videoplayer.activities.VideoPlayerActivity;

/**
 * Starts the screens that sign-in, downloads, settings and videos go through.
 */
public class LoginHelper {
    /** The sign-in screen answers RESULT_OK once a user is signed in. */
    public static final int REQUEST_LOGIN = 1;
    /** The ad shown before a download answers 1 (go on), 3 (cancelled) or 0 (failed). */
    public static final int REQUEST_DOWNLOAD = 2;

    private static boolean isJwPlayer() {
        // parseBoolean is true only for "true" in any letter case; anything else, null included,
        // picks the default players.
        return Boolean.parseBoolean(AppConstants.is_jw_player);
    }

    private static Intent signInIntent(Context context) {
        return new Intent(context, SignInActivity.class);
    }

    private static Intent downloadGateIntent(Context context) {
        return new Intent(context, isJwPlayer() ? JWAdVideoPlayerActivity.class : AdVideoPlayerActivity.class);
    }

    /**
     * The result comes back to this activity's onActivityResult under REQUEST_LOGIN.
     */
    public static void openLogin(Activity activity) {
        activity.startActivityForResult(signInIntent(activity), REQUEST_LOGIN);
    }

    /**
     * launchLogin, redirectToLogin and loginRequired are further names for openLogin and behave
     * identically.
     */
    public static void launchLogin(Activity activity) {
        openLogin(activity);
    }

    public static void redirectToLogin(Activity activity) {
        openLogin(activity);
    }

    public static void loginRequired(Activity activity) {
        openLogin(activity);
    }

    /** The downloads screen, behind the sign-in screen when no user is signed in. */
    public static void openDownloadsAfterLogin(Context context) {
        Intent downloads = new Intent(context, DownloadsActivity.class);
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            // startActivities puts the last intent on top, so the sign-in screen shows first and
            // the downloads screen is already beneath it when sign-in closes.
            context.startActivities(new Intent[] {downloads, signInIntent(context)});
        } else {
            context.startActivity(downloads);
        }
    }

    public static void openDownloads(Context context) {
        context.startActivity(new Intent(context, DownloadsActivity.class));
    }

    public static void openSettings(Context context) {
        context.startActivity(new Intent(context, SettingsActivity.class));
    }

    /** The ad before a download; its result reaches the activity. */
    public static void requestDownload(Activity activity) {
        // The ad's code from REQUEST_DOWNLOAD reaches this activity's onActivityResult.
        activity.startActivityForResult(downloadGateIntent(activity), REQUEST_DOWNLOAD);
    }

    /** The ad before a download; its result reaches the fragment. */
    public static void requestDownload(Fragment fragment) {
        // The intent is built on the fragment's activity, but the result goes to the fragment's
        // own onActivityResult.
        fragment.startActivityForResult(downloadGateIntent(fragment.getActivity()), REQUEST_DOWNLOAD);
    }

    public static void openVideo(Activity activity, Video video) {
        startVideo(activity, video.getId(), video.getVideoType(), video.getTitle(), video.getSubtitle());
    }

    public static void openTrackVideo(Activity activity, Track track) {
        // A track with no album gets a null subtitle.
        String album = track.getAlbum() == null ? null : track.getAlbum().getTitle();
        // The track's video id is played as VIDEO_TYPE_TRACK, whatever kind of video it is.
        startVideo(activity, track.getVideoId(), Video.VIDEO_TYPE_TRACK, track.getTitle(), album);
    }

    private static void startVideo(Activity activity, String id, String type, String title, String subtitle) {
        // Both player activities read the same VideoPlayerActivity extra keys, so the extras below
        // work for either one.
        Intent intent = new Intent(activity, isJwPlayer() ? JWVideoPlayerActivity.class : VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.videoIdExtra, id);
        intent.putExtra(VideoPlayerActivity.videoTypeExtra, type);
        intent.putExtra(VideoPlayerActivity.videoTitleExtra, title);
        intent.putExtra(VideoPlayerActivity.videoSubtitleExtra, subtitle);
        activity.startActivity(intent);
    }
}
