// Stand-in for the IMA SDK's ContentProgressProvider (the plain SDK never polls it).
package com.google.ads.interactivemedia.v3.api.player;

/**
 * Lacks IMA's getContentProgress().
 */
public interface ContentProgressProvider {
}
