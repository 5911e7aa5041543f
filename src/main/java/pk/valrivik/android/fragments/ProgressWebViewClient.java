/*
 * Shows the owning PolicyWebFragment's progress bar when a page starts loading and sets it to
 * INVISIBLE when loading finishes, which keeps its layout space. URL handling is left to
 * WebViewClient's default. Both callbacks check progressBar for null before touching it.
 */
package pk.valrivik.android.fragments;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProgressWebViewClient extends WebViewClient {

    final PolicyWebFragment fragment;

    ProgressWebViewClient(PolicyWebFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (fragment.progressBar != null) fragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (fragment.progressBar != null) fragment.progressBar.setVisibility(View.VISIBLE);
    }
}
