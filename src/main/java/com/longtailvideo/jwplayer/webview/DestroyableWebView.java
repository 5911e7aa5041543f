/*
 * WebView subclass that records whether destroy() has been called. Once it has, script evaluation
 * and every load or post call shown here return without reaching the platform WebView, so late
 * callers need no check of their own. It also overrides over-scrolling so that it never takes
 * effect.
 */
package com.longtailvideo.jwplayer.webview;

import android.content.Context;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.Map;

public final class DestroyableWebView extends WebView {

    public DestroyableWebView(Context context) {
        super(context);
    }

    /**
     * Starts false and is set only in destroy(); nothing resets it, so a destroyed instance stays
     * inert.
     */
    private boolean destroyed;

    /**
     * This is needed because a WebView does not provide a method on whether it's destroyed or not.
     */

    @Override
    public void destroy() {
        super.destroy();
        // Set only after super.destroy() has returned; from then on every guarded override below
        // does nothing.
        destroyed = true;
    }

    /**
     * The following calls only reach the WebView if it isn't destroyed.
     */

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        // When destroyed, the script is not run and resultCallback is never invoked, so callers
        // waiting on it get no answer.
        if (!destroyed) {
            super.evaluateJavascript(script, resultCallback);
        }
    }

    @Override
    public void loadData(String data, String mimeType, String encoding) {
        if (!destroyed) {
            super.loadData(data, mimeType, encoding);
        }
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        if (!destroyed) {
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (!destroyed) {
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        if (!destroyed) {
            super.postUrl(url, postData);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (!destroyed) {
            super.loadUrl(url);
        }
    }

    /**
     * Returns false without calling super, so the default over-scroll handling is bypassed on
     * every drag or fling.
     */
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // disables rubberband scrolling
        return false;
    }
}
