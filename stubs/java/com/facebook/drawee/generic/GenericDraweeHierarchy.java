// Stand-in for Fresco's GenericDraweeHierarchy.
package com.facebook.drawee.generic;

public class GenericDraweeHierarchy {
    private int placeholder;
    private int failure;

    public void setFailureImage(int resId) {
        failure = resId;
    }

    public void setPlaceholderImage(int resId) {
        placeholder = resId;
    }

    public int getPlaceholderImage() {
        return placeholder;
    }

    public int getFailureImage() {
        return failure;
    }
}
