// Stand-in for the JW Player SDK's JsCallerImpl.
package com.longtailvideo.jwplayer.webbridge;

public class JsCallerImpl extends JsCaller {
}
