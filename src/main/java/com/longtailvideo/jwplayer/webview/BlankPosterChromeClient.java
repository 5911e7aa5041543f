package com.longtailvideo.jwplayer.webview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebChromeClient;

/**
 * The purpose of this class is to override Webviews getDefaultVideoPoster() to return something
 * transparent instead.
 */
public final class BlankPosterChromeClient extends WebChromeClient {
    /**
     * Alpha 0 makes every pixel transparent, so the WebView shows no poster image before video
     * playback starts.
     */
    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap blankBitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Canvas blankCanvas = new Canvas(blankBitmap);
        blankCanvas.drawColor(0x00000000);
        return blankBitmap;
    }
}
