// Stand-in for androidx.media's MediaButtonReceiver: hands media button intents to the app's media browser service and to a session.
package androidx.media.session;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.service.media.MediaBrowserService;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

import java.util.List;

public class MediaButtonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
            return;
        }
        Intent query = new Intent(MediaBrowserService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        // Zero or several browser services pass silently; androidx throws IllegalStateException
        // then, first tries services handling ACTION_MEDIA_BUTTON, and uses startForegroundService
        // from Android O.
        if (services.size() == 1) {
            ResolveInfo info = services.get(0);
            intent.setComponent(new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name));
            context.startService(intent);
        }
    }

    /** Passes the intent's key event to the session's callback; returns the event, or null if there is none. */
    public static KeyEvent handleIntent(MediaSessionCompat session, Intent intent) {
        if (session == null || intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())
                || !intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
            return null;
        }
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        session.getController().dispatchMediaButtonEvent(event);
        return event;
    }
}
