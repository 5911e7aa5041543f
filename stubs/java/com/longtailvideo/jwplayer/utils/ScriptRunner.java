// Stand-in for the JW Player SDK's ScriptRunner (runs JavaScript in the player's WebView).
package com.longtailvideo.jwplayer.utils;

import android.webkit.WebView;

public final class ScriptRunner {
    public static void run(WebView view, String script) {
        evaluate(view, script);
    }

    public static void evaluate(WebView view, String script) {
        view.evaluateJavascript(script, null);
    }
}
