// Stand-in for the JW Player SDK's core advertising builder type (what AdRequest.copy() returns).
package com.longtailvideo.jwplayer.core.ads;

public interface AdRequestBuilder {
}
