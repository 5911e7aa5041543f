// Stand-in for the JW Player SDK's TrackConverter (caption tracks handed to a provider; plain copy).
package com.longtailvideo.jwplayer.utils;

import java.util.ArrayList;
import java.util.List;

public final class TrackConverter {
    public static <T> List<T> convert(List<T> captions) {
        return captions == null ? new ArrayList<>() : new ArrayList<>(captions);
    }
}
