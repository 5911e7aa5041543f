// Stand-in for the JW Player SDK's page listener (the core-side WebViewListener is the same thing); tracker marks setup steps.
package com.longtailvideo.jwplayer.bridge;

import android.os.SystemClock;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.webview.InterceptingWebViewClient;

import java.util.LinkedHashMap;
import java.util.Map;

public class WebViewListener implements InterceptingWebViewClient.PageFinishedListener {
    public final Tracker tracker = new Tracker();

    @Override
    public void onPageReady(WebView view) {
        tracker.mark("pr");
    }

    public static class Tracker {
        final Map<String, Long> marks = new LinkedHashMap<>();

        public void mark(String name) {
            marks.put(name, SystemClock.elapsedRealtime());
        }
    }
}
