// Stand-in for the fresco-processors CombinePostProcessors.
package jp.wasabeef.fresco.processors;

import android.graphics.Bitmap;

import com.facebook.imagepipeline.request.BasePostprocessor;

import java.util.ArrayList;
import java.util.List;

public class CombinePostProcessors extends BasePostprocessor {
    private final List<BasePostprocessor> processors;

    private CombinePostProcessors(List<BasePostprocessor> processors) {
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

    public static class Builder {
        private final List<BasePostprocessor> processors = new ArrayList<>();

        public Builder add(BasePostprocessor processor) {
            processors.add(processor);
            return this;
        }

        public CombinePostProcessors build() {
            return new CombinePostProcessors(new ArrayList<>(processors));
        }
    }
}
