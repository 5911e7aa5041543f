// Stand-in for DiscreteScrollView's ScaleTransformer: items shrink towards minScale as they leave the centre.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {
    private final float minScale;
    private final Pivot.X pivotX;

    private ScaleTransformer(float minScale, Pivot.X pivotX) {
        this.minScale = minScale;
        this.pivotX = pivotX;
    }

    /** position: distance of the item's centre from the view's centre, in item widths. */
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        // Full size is fixed at 1 here; the library's builder also takes a maximum scale through
        // setMaxScale.
        float scale = minScale + (1f - minScale) * closeness;
        if (pivotX == Pivot.X.CENTER) item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    public static class Builder {
        private float minScale = 0.8f;
        private Pivot.X pivotX = Pivot.X.CENTER;

        public Builder setMinScale(float scale) {
            minScale = scale;
            return this;
        }

        public Builder setPivotX(Pivot.X pivot) {
            pivotX = pivot;
            return this;
        }

        public ScaleTransformer build() {
            return new ScaleTransformer(minScale, pivotX);
        }
    }
}
