// Stand-in for the IMA SDK's VideoAdPlayer (the app's ad player view; the plain SDK never drives it).
package com.google.ads.interactivemedia.v3.api.player;

/**
 * No methods, unlike IMA's.
 */
public interface VideoAdPlayer {
}
