/*
 * Empty package-private marker type that AdSession stores as its listener.
 */
package com.longtailvideo.jwplayer.ads;

interface AdEventListener {
}
