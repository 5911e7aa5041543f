// Stand-in for the JW Player SDK's core WebViewListener (same thing as bridge.WebViewListener).
package com.longtailvideo.jwplayer.core;

public class WebViewListener extends com.longtailvideo.jwplayer.bridge.WebViewListener {
}
