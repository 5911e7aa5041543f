// Stand-in for the JW Player SDK's JsonSerializable.
package com.longtailvideo.jwplayer.utils;

import org.json.JSONObject;

public interface JsonSerializable {
    JSONObject toJson();
}
