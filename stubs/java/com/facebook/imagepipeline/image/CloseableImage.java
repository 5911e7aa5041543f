// Stand-in for Fresco's CloseableImage (named only as a type argument by the app).
package com.facebook.imagepipeline.image;

/**
 * Unlike Fresco's, no close() or size here.
 */
public abstract class CloseableImage {
}
