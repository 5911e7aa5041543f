/*
 * Exercises the web view layer under Robolectric: an InterceptingWebViewClient built over a
 * context whose assets hold one player script, plus DestroyableWebView and
 * BlankPosterChromeClient. Each test drives the client through the callbacks a WebView would make,
 * with the get helper standing in for page requests. It then checks what the client returns, which
 * activities it starts and what script it evaluates. setUp builds a fresh client and view before
 * every test, so whitelist entries, listeners and the url handler never carry from one test to the
 * next.
 */
package com.longtailvideo.jwplayer.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.longtailvideo.jwplayer.TestAssets;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterceptingWebViewClientTest {
    /**
     * Rebuilt by setUp for each test; the tests change the client's whitelist, listeners and
     * urlHandler directly.
     */
    private Application app;
    private InterceptingWebViewClient client;
    private WebView view;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The script text given here is exactly what the served-asset assertions below compare
        // bodies against.
        Context context = TestAssets.with(app, Collections.singletonMap("www/player.js", "jwplayer.version = '8';"));
        client = new InterceptingWebViewClient(context, null);
        view = new WebView(app);
    }

    /**
     * Routes a URL through shouldInterceptRequest as the bare GET built by get, so only the URL
     * can steer the client's decision.
     */
    private WebResourceResponse request(String url) {
        return client.shouldInterceptRequest(view, get(url));
    }

    /** A page's GET request for the URL. */
    public static WebResourceRequest get(String url) {
        // Every request is a sub-frame, non-redirect GET without a gesture or headers; only the
        // URL differs between calls.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    private static String body(WebResourceResponse response) throws Exception {
        // Reads the whole stream, so even a refused response must carry a data stream, which the
        // 403 loop checks is empty.
        return new String(response.getData().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void whitelistedRequestsAreServedFromAssetsAndOthersRefused() throws Exception {
        client.whitelistUrl("www/player.js");
        // Whitelisted but absent from the assets: the loop below expects it refused exactly like a
        // path that was never whitelisted.
        client.whitelistUrl("www/missing.js");

        WebResourceResponse served = request("https://intercept.jw/www/player.js");
        // Being served means any status but 403, the refusal status asserted below.
        assertTrue(served.getStatusCode() != 403);
        assertEquals("text/javascript", served.getMimeType());
        assertEquals("jwplayer.version = '8';", body(served));
        // The query form is whitelisted too, and its body is still the player.js asset, so the
        // query does not change which asset is read.
        client.whitelistUrl("www/player.js?v=8");
        assertEquals("jwplayer.version = '8';", body(request("https://intercept.jw/www/player.js?v=8")));

        for (String refused : new String[]{"https://intercept.jw/www/other.js", "https://intercept.jw/www/missing.js"}) {
            WebResourceResponse response = request(refused);
            assertEquals(403, response.getStatusCode());
            assertEquals("Resource not whitelisted", response.getReasonPhrase());
            assertEquals("", body(response));
        }
        // A host other than the intercepted one gets null, which in a WebViewClient means the
        // WebView loads the URL itself.
        assertNull(request("https://cdn.example/player.js"));
    }

    @Test
    public void linksGoToTheUrlHandlerAndPageFinishRunsTheListeners() {
        List<String> handled = new ArrayList<>();
        List<WebView> ready = new ArrayList<>();
        client.listeners.add(ready::add);

        // With no urlHandler set, the link is taken over and opened as an ACTION_VIEW intent for
        // that URL, which the shadow application records.
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.org/first"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/first", opened.getDataString());
        // Once a handler is set, the next link goes to it instead and the call still reports the
        // load as handled.
        client.urlHandler = handled::add;
        assertTrue(client.shouldOverrideUrlLoading(view, "https://example.org/second"));
        assertEquals(Collections.singletonList("https://example.org/second"), handled);

        // Finishing a page both evaluates a script calling
        // InitializationHandler.storeKeyInformation and passes the view to every registered
        // listener.
        client.onPageFinished(view, "https://intercept.jw/www/index.html");
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("InitializationHandler.storeKeyInformation("));
        assertEquals(Collections.singletonList(view), ready);
    }

    @Test
    public void destroyedWebViewIgnoresLoadsAndScripts() {
        DestroyableWebView web = new DestroyableWebView(app);
        web.loadUrl("https://intercept.jw/www/index.html");
        web.evaluateJavascript("playerInstance.play();", null);
        // After destroy, the later load and script must leave the last recorded URL and script
        // unchanged.
        web.destroy();
        web.loadUrl("https://example.org/late");
        web.evaluateJavascript("playerInstance.pause();", null);
        assertEquals("https://intercept.jw/www/index.html", shadowOf(web).getLastLoadedUrl());
        assertEquals("playerInstance.play();", shadowOf(web).getLastEvaluatedJavascript());
        // A 50 pixel scroll from 0 inside a 100 pixel range with 20 pixels of over-scroll must
        // report no clamping.
        assertTrue(!web.overScrollBy(0, 50, 0, 0, 0, 100, 0, 20, true));
    }

    @Test
    public void blankPosterIsTransparent() {
        Bitmap poster = new BlankPosterChromeClient().getDefaultVideoPoster();
        assertEquals(100, poster.getWidth());
        // Shifting right by 24 keeps the alpha byte of the ARGB pixel; 0 means the poster's centre
        // is fully transparent.
        assertEquals(0, poster.getPixel(50, 50) >>> 24);
    }
}
