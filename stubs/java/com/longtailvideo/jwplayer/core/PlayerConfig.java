// Stand-in for the JW Player SDK's core PlayerConfig (project id reported by the web player).
package com.longtailvideo.jwplayer.core;

public class PlayerConfig {
    public String projectId;
}
