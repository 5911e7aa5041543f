// Stand-in for Fresco's PipelineDraweeControllerBuilder.
package com.facebook.g.a.a;

public class f_2 extends com.facebook.g.c.e_2 {
    f_2() {
    }

    public d_2 build() {
        return new d_2(imageRequest);
    }
}
