// Stand-in for the JW Player SDK's AdConfig (passed to PlayerSetup.toJson).
package com.longtailvideo.jwplayer.config;

public class AdConfig {
}
