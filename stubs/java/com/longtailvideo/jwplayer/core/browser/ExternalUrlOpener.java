// Stand-in for the JW Player SDK's ExternalUrlOpener: opens a link outside the app.
package com.longtailvideo.jwplayer.core.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.longtailvideo.jwplayer.listeners.UrlHandler;

public class ExternalUrlOpener implements UrlHandler {
    private final Context context;

    public ExternalUrlOpener(Context context) {
        this.context = context;
    }

    @Override
    public void handleUrl(String url) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
