// Stand-in for Fresco's CloseableImage (named only as a type argument by the app).
package com.facebook.i.i;

public abstract class b_2 {
}
