// Stand-in for the IMA SDK's AdError.
package com.google.ads.interactivemedia.v3.api;

/**
 * Lacks IMA's error type and code.
 */
public class AdError extends Exception {
    public AdError(String message) {
        super(message);
    }
}
