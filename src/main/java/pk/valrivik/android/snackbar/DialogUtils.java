/*
 * Each public method funnels into share, which builds a plain-text ACTION_SEND intent carrying the
 * link. It wraps the intent in a chooser and starts it. subjectOf picks a subject line by the
 * item's runtime type.
 */
package pk.valrivik.android.snackbar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.Track;
import pk.valrivik.android.rest_api_client.models.Video;

/**
 * Offers a link in the system share sheet (an ACTION_SEND chooser). The item, when there is one,
 * gives the subject line.
 */
public class DialogUtils {

    /** Shares the link of a track, an album or a video. */
    public static void showShareDialog(Context context, String url, Object item) {
        share(context, url, item);
    }

    /** Shares the link the server gave for an album or a track. */
    public static void showItemDialog(Context context, String url, Object item) {
        share(context, url, item);
    }

    /** Shares a link to the app. */
    public static void shareLink(Context context, String url, Object item) {
        share(context, url, item);
    }

    public static void shareVideo(Context context, String url, Video video) {
        share(context, url, video);
    }

    private static void share(Context context, String url, Object item) {
        // Without a context or a link nothing is shared and no error is raised.
        if (context == null || url == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, url);
        String subject = subjectOf(item);
        if (subject != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // The chooser shows the app picker every time instead of reusing a remembered default.
        Intent chooser = Intent.createChooser(send, "Share via");
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as the application context.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    /**
     * Any other type, or null, gives no subject, and share then leaves EXTRA_SUBJECT out.
     */
    private static String subjectOf(Object item) {
        if (item instanceof Album) {
            return ((Album) item).getTitle();
        } else if (item instanceof Track) {
            return ((Track) item).getTitle();
        } else if (item instanceof Video) {
            return ((Video) item).getTitle();
        }
        return null;
    }
}
