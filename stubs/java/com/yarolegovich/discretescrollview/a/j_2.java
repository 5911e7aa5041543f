// Stand-in for DiscreteScrollView's ScaleTransformer: items shrink towards minScale as they leave the centre.
package com.yarolegovich.discretescrollview.a;

import android.view.View;

public class j_2 {
    private final float minScale;
    private final f_2.a_2 pivotX;

    private j_2(float minScale, f_2.a_2 pivotX) {
        this.minScale = minScale;
        this.pivotX = pivotX;
    }

    /** position: distance of the item's centre from the view's centre, in item widths. */
    public void transformItem(View item, float position) {
        float closeness = 1f - Math.min(1f, Math.abs(position));
        float scale = minScale + (1f - minScale) * closeness;
        if (pivotX == f_2.a_2.CENTER) item.setPivotX(item.getWidth() / 2f);
        item.setPivotY(item.getHeight() / 2f);
        item.setScaleX(scale);
        item.setScaleY(scale);
    }

    /** ScaleTransformer.Builder */
    public static class a_2 {
        private float minScale = 0.8f;
        private f_2.a_2 pivotX = f_2.a_2.CENTER;

        /** setMinScale */
        public a_2 a(float scale) {
            minScale = scale;
            return this;
        }

        /** setPivotX */
        public a_2 a(f_2.a_2 pivot) {
            pivotX = pivot;
            return this;
        }

        /** build */
        public j_2 a() {
            return new j_2(minScale, pivotX);
        }
    }
}
