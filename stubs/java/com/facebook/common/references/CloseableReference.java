// Stand-in for Fresco's CloseableReference (named only as a type argument by the app).
package com.facebook.common.references;

public final class CloseableReference<T> {
    private CloseableReference() {
    }
}
