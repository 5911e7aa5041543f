// Stand-in for Fresco's GenericDraweeHierarchy (scrambled member names as the app calls them).
package com.facebook.g.f;

public class a_2 {
    private int placeholder;
    private int failure;

    /** setFailureImage */
    public void a(int resId) {
        failure = resId;
    }

    /** setPlaceholderImage */
    public void b(int resId) {
        placeholder = resId;
    }

    public int getPlaceholderImage() {
        return placeholder;
    }

    public int getFailureImage() {
        return failure;
    }
}
