// Stand-in for Fresco's AbstractDraweeControllerBuilder (scrambled member names as the app calls them).
package com.facebook.g.c;

import com.facebook.i.m.c_2;

public abstract class e_2 {
    protected c_2 imageRequest;

    /** setImageRequest */
    public void c(c_2 request) {
        imageRequest = request;
    }

    /** setOldController: nothing is reused here. */
    public void a_6(com.facebook.g.a.a.d_2 oldController) {
    }
}
