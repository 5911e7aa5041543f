// Stand-in for Fresco's PipelineDraweeController: the image request a drawee view shows.
package com.facebook.g.a.a;

import com.facebook.i.m.c_2;

public class d_2 {
    private final c_2 request;

    public d_2(c_2 request) {
        this.request = request;
    }

    public c_2 getImageRequest() {
        return request;
    }
}
