/*
 * WebViewClient for the player page with three jobs. When a page finishes it runs a script that
 * reads license details and the player version from the page's jwplayer object and passes them to
 * InitializationHandler in the page, then notifies each registered PageFinishedListener. Every
 * navigation is handed to a UrlHandler, created on first use as an ExternalUrlOpener, and kept out
 * of the WebView. Requests under the intercept prefix are served from assets when their path was
 * first added through whitelistUrl and refused with an empty response otherwise; other requests
 * load normally.
 */
package com.longtailvideo.jwplayer.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.longtailvideo.jwplayer.bridge.WebViewListener;
import com.longtailvideo.jwplayer.core.browser.ExternalUrlOpener;
import com.longtailvideo.jwplayer.utils.ScriptRunner;
import com.longtailvideo.jwplayer.listeners.UrlHandler;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArraySet;

public final class InterceptingWebViewClient extends WebViewClient {
    /**
     * Used to open asset and content streams and to build the default ExternalUrlOpener.
     */
    private final Context context;
    // resource paths under the intercept prefix that may be served from the assets
    private HashSet<String> whitelist = new HashSet<String>();

    public interface PageFinishedListener {
        void onPageReady(WebView view);
    }

    /**
     * Copy-on-write, so onPageFinished iterates over a snapshot and listeners added or removed
     * meanwhile do not disturb it.
     */
    public final CopyOnWriteArraySet<PageFinishedListener> listeners;

    /**
     * Public and replaceable; if still null at the first navigation, shouldOverrideUrlLoading
     * fills it with an ExternalUrlOpener.
     */
    public UrlHandler urlHandler;

    public InterceptingWebViewClient(Context context, WebViewListener listener) {
        this.context = context;
        this.listeners = new CopyOnWriteArraySet<PageFinishedListener>();

        // The set accepts a null listener; onPageFinished skips null entries.
        this.listeners.add(listener);
    }

    public void whitelistUrl(String url) {
        this.whitelist.add(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Started before the listeners are notified; a null expiration is stored as -1, otherwise
        // as its getTime() value, and the script also declares playerInstance from
        // jwplayer("container") plus null sharingPlugin and relatedPlugin variables.
        ScriptRunner.run(view,
                "var licenseInfo = {};" +

                        "licenseInfo.key = new jwplayer.utils.key(jwplayer.key);" +
                        "licenseInfo.edition = licenseInfo.key.edition();" +
                        "licenseInfo.token = licenseInfo.key.token();" +
                        "licenseInfo.expiration = licenseInfo.key.expiration();" +
                        "licenseInfo.expiration = licenseInfo.expiration == null " +
                        "? -1 : licenseInfo.expiration.getTime();" +

                        "InitializationHandler.storeKeyInformation(licenseInfo.edition, licenseInfo.token, licenseInfo.expiration);" +
                        "InitializationHandler.storeWebplayerVersion(jwplayer.version);" +

                        "var playerInstance = jwplayer(\"container\");" +
                        "var sharingPlugin = null;" +
                        "var relatedPlugin = null;"
        );

        for (PageFinishedListener listener : this.listeners) {
            if (listener != null) {
                listener.onPageReady(view);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (this.urlHandler == null) {
            this.urlHandler = new ExternalUrlOpener(context);
        }

        this.urlHandler.handleUrl(url);

        return true;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A non-null response means the URL was under the intercept prefix; any other URL goes to
        // the default handling.
        WebResourceResponse response = interceptLocalRequest(request.getUrl().toString());
        if (response != null) return response;
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // On Lollipop and later interception happens in the WebResourceRequest overload, so here
        // it is only tried on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            WebResourceResponse response = interceptLocalRequest(url);
            if (response != null) return response;
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Serves whitelisted assets for URLs under the intercept prefix; any other URL under that
     * prefix gets an empty 403 response. Returns null for URLs outside the prefix.
     */
    private WebResourceResponse interceptLocalRequest(String url) {
        // Null tells the caller to fall back to normal loading.
        if (!url.startsWith("https://intercept.jw/")) {
            return null;
        }

        final String resource = url.substring("https://intercept.jw/".length());

        // Unlisted paths skip to the 403 response below, as do whitelisted ones whose open failed
        // or returned no stream.
        if (whitelist.contains(resource)) {
            try {
                URI assetURI = new URI("file:///android_asset/").resolve(resource);

                // map file:///android_asset/ URIs onto the asset scheme
                if (assetURI.getScheme().equals("asset") &&
                        assetURI.getAuthority() != null &&
                        !assetURI.getAuthority().isEmpty()) {
                    String newPath = "/" + assetURI.getSchemeSpecificPart();
                    assetURI = new URI("asset", newPath, assetURI.getFragment());
                }

                if (assetURI.getScheme().equals("file") &&
                        assetURI.getPath().startsWith("/android_asset")) {
                    String newPath = assetURI.getPath().substring("/android_asset".length());
                    assetURI = new URI("asset", null, newPath, assetURI.getQuery(),
                            assetURI.getFragment());
                }

                String scheme = assetURI.getScheme();
                InputStream stream = null;

                // stream for the resource
                if ("asset".equals(scheme)) {
                    String path = assetURI.getPath();
                    if (path.startsWith("/")) {
                        // AssetManager paths are relative to the asset root, so /css/skin.css is
                        // opened as css/skin.css.
                        path = path.substring(1);
                    }
                    stream = context.getAssets().open(path);
                } else if ("content".equals(scheme)) {
                    // If the ContentResolver returns a null stream, the method falls through to
                    // the 403 response.
                    stream = context.getContentResolver().openInputStream(
                            Uri.parse(assetURI.toString())
                    );
                } else {
                    // A scheme java.net.URL cannot handle throws MalformedURLException, which is
                    // an IOException and so ends in the 403 response.
                    stream = assetURI.toURL().openStream();
                }

                if (stream != null) {
                    // The type comes from the extension of the requested URL, not of the resolved
                    // URI; an empty or unknown extension yields null and so the octet-stream
                    // fallback.
                    String mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(
                                    MimeTypeMap.getFileExtensionFromUrl(url)
                            );

                    if (mimeType == null) {
                        mimeType = "application/octet-stream";
                    }

                    // UTF-8 is declared for every served file, binary or text, and the stream is
                    // handed over unread.
                    return new WebResourceResponse(mimeType, "UTF-8", stream);
                }
            } catch (IOException | URISyntaxException e) {
                // The error is only printed, and execution continues to the refusal below.
                e.printStackTrace();
            }
        }

        // Reached for unlisted paths and for whitelisted ones that could not be opened.
        InputStream noBody = new ByteArrayInputStream(new byte[0]);

        // The constructor that takes a status code exists only from Lollipop on; older versions
        // get an empty response without the 403 status.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new WebResourceResponse("text/plain", "UTF-8", 403,
                    "Resource not whitelisted", new HashMap<String, String>(), noBody);
        } else {
            return new WebResourceResponse("text/plain", "UTF-8", noBody);
        }
    }
}
