// Stand-in for the fresco-processors CombinePostProcessors (scrambled member names as the app calls them).
package h.a.a.a;

import android.graphics.Bitmap;

import com.facebook.i.m.BasePostprocessor;

import java.util.ArrayList;
import java.util.List;

public class d_2 extends BasePostprocessor {
    private final List<BasePostprocessor> processors;

    private d_2(List<BasePostprocessor> processors) {
        this.processors = processors;
    }

    @Override
    public Bitmap process(Bitmap source) {
        Bitmap bitmap = source;
        for (BasePostprocessor p : processors) {
            bitmap = p.process(bitmap);
        }
        return bitmap;
    }

    /** Builder */
    public static class a_2 {
        private final List<BasePostprocessor> processors = new ArrayList<>();

        /** add */
        public a_2 a(BasePostprocessor processor) {
            processors.add(processor);
            return this;
        }

        /** build */
        public d_2 a() {
            return new d_2(new ArrayList<>(processors));
        }
    }
}
