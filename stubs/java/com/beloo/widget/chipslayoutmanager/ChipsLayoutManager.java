// Stand-in for beloo's ChipsLayoutManager: items flow left to right in wrapping rows.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {

    private ChipsLayoutManager() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    @Override
    protected View onCreateView(Context context, BaseAdapter items) {
        Flow flow = new Flow(context);
        fillFrom(items, flow);
        return flow;
    }

    public static final class Builder {
        /** setOrientation (1 = HORIZONTAL: rows) */
        public Builder setOrientation(int orientation) {
            return this;
        }

        public ChipsLayoutManager build() {
            return new ChipsLayoutManager();
        }
    }

    private static final class Flow extends ViewGroup {
        Flow(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            int max = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                    : MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
            int childSpec = max == Integer.MAX_VALUE ? widthSpec
                    : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.AT_MOST);
            int x = 0, rowHeight = 0, height = 0, width = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                measureChild(c, childSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                if (x > 0 && x + c.getMeasuredWidth() > max) {
                    height += rowHeight;
                    x = 0;
                    rowHeight = 0;
                }
                x += c.getMeasuredWidth();
                width = Math.max(width, x);
                rowHeight = Math.max(rowHeight, c.getMeasuredHeight());
            }
            height += rowHeight + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthSpec), resolveSize(height, heightSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int max = r - l - getPaddingRight();
            int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View c = getChildAt(i);
                if (x > getPaddingLeft() && x + c.getMeasuredWidth() > max) {
                    x = getPaddingLeft();
                    y += rowHeight;
                    rowHeight = 0;
                }
                c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
                x += c.getMeasuredWidth();
                rowHeight = Math.max(rowHeight, c.getMeasuredHeight());
            }
        }
    }
}
