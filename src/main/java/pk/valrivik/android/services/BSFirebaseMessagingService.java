/*
 * Turns push messages that carry a data payload into system notifications that open MainActivity
 * on the message's link. onMessageReceived reads the title, body, cover_url and permalink keys,
 * and loadBitmap fetches the cover synchronously within the same call. showNotification then
 * builds and posts the notification. The last cover fetched is also kept in a field. Messages with
 * only a notification payload are logged and nothing else.
 */
package pk.valrivik.android.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import pk.valrivik.android.R;
import pk.valrivik.android.activities.MainActivity;

public class BSFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = BSFirebaseMessagingService.class.getSimpleName();
    /**
     * Overwritten on every data message; the same bitmap is also passed straight to
     * showNotification.
     */
    Bitmap coverBitmap;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i(TAG, " onMessageReceived Thread: " + Thread.currentThread().getName());
        remoteMessage.getData();
        remoteMessage.getNotification();

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Map<String, String> data = remoteMessage.getData();

            String title = data.get("title");
            String body = data.get("body");
            String coverUrl = data.get("cover_url");
            String pageLink = data.get("permalink");
            // The download runs before showNotification checks for nulls, so a message that lacks
            // a permalink still triggers the fetch.
            this.coverBitmap = loadBitmap(coverUrl);
            showNotification(title, body, coverBitmap, pageLink);
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }

    // Fetches the current instance ID token and hands it on.
    @Override
    public void onNewToken(String token) {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
        // Intentionally empty.
    }

    public Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        HttpURLConnection connection = null;
        try {
            // A null or malformed url makes the URL constructor throw. That error, like any
            // network failure, is caught, and the method returns null, which showNotification
            // treats as having no cover.
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoInput(true);
            // Connecting and reading each wait at most 30 seconds (1000 * 30 ms).
            connection.setReadTimeout(1000 * 30);
            connection.setConnectTimeout(1000 * 30);
            connection.connect();
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public void showNotification(String title, String message, Bitmap coverBitmap, String pageLink) {
        // Title, message and link are required, and if one is missing the notification is dropped
        // silently; a null cover only skips the big picture.
        if (title == null || message == null || pageLink == null) {
            return;
        }
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap logoBitmap = ((BitmapDrawable) getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        Intent intent = new Intent(this, MainActivity.class);
        // The permalink becomes the intent's data URI, and SINGLE_TOP lets a MainActivity already
        // on top receive it without a new instance being created.
        intent.setData(Uri.parse(pageLink));
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Every notification uses request code 0, so FLAG_CANCEL_CURRENT cancels the previous
        // PendingIntent and only the newest link stays live.
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(getApplicationContext(), "my_channel_01");
        mBuilder.setLargeIcon(logoBitmap);

        // Only the text before the first slash is shown: a title of "New album/Artist" becomes
        // "New album", and with no slash the whole string is kept.
        String[] splitTitle = title.split("/");
        String[] splitMessage = message.split("/");

        Spanned mTitle;
        Spanned mMessage;

        // On API 24+ FROM_HTML_MODE_LEGACY behaves like the older one-argument fromHtml, so both
        // branches render the markup the same way.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mTitle = Html.fromHtml(splitTitle[0],Html.FROM_HTML_MODE_LEGACY);
            mMessage = Html.fromHtml(splitMessage[0],Html.FROM_HTML_MODE_LEGACY);
        } else {
            mTitle = Html.fromHtml(splitTitle[0]);
            mMessage = Html.fromHtml(splitMessage[0]);
        }

        mBuilder.setContentTitle(mTitle);

        mBuilder.setContentText(mMessage);
        mBuilder.setContentIntent(mPendingIntent);
        mBuilder.setSound(soundUri);
        mBuilder.setSmallIcon(R.drawable.valrivik_new_notification_icon);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setAutoCancel(true);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        mBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        mBuilder.setChannelId("my_channel_01");

        if (coverBitmap != null) {
            NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
            style.bigPicture(coverBitmap);
            // The expanded summary shows the full message, slashes included, unlike the collapsed
            // text set above.
            style.setSummaryText(message);
            mBuilder.setStyle(style);
        }

        Notification notification = mBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
/* Create or update. */
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O the channel must exist before notify is called; its name is the
                // message title, so each later message renames it.
                NotificationChannel mChannel =
                        new NotificationChannel("my_channel_01", title, importance);
                mNotificationManager.createNotificationChannel(mChannel);
            }

            // The fixed id 10 makes each new notification replace the previous one instead of
            // stacking.
            mNotificationManager.notify(10, notification);
        }
    }

}
