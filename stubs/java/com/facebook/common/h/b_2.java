// Stand-in for Fresco's CloseableReference (named only as a type argument by the app).
package com.facebook.common.h;

public final class b_2<T> {
    private b_2() {
    }
}
