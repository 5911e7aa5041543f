// Stand-in for yarolegovich's DiscreteScrollView: a horizontal RecyclerView that settles one item at a time in the centre.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;

@SuppressWarnings({"unchecked", "rawtypes"})
public class DiscreteScrollView extends RecyclerView {
    private final ArrayList<OnItemChangedListener> itemListeners = new ArrayList<>();
    private final ArrayList<ScrollListener> scrollListeners = new ArrayList<>();
    private final ArrayList<ScrollStateChangeListener> stateListeners = new ArrayList<>();
    private ScaleTransformer transformer;
    private Strip strip;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setLayoutManager(new LayoutManager() {
            @Override
            protected View onCreateView(Context c, BaseAdapter items) {
                strip = new Strip(c);
                fillFrom(items, strip.row);
                return strip;
            }
        });
    }

    // Ignored here, so the view always scrolls horizontally; the library switches its layout to
    // vertical for DSVOrientation.VERTICAL.
    public void setOrientation(DSVOrientation orientation) {
    }

    // Only ScaleTransformer is accepted here; the library takes any DiscreteScrollItemTransformer.
    public void setItemTransformer(ScaleTransformer transformer) {
        this.transformer = transformer;
        if (strip != null) strip.transform();
    }

    public void addOnItemChangedListener(OnItemChangedListener<?> listener) {
        itemListeners.add(listener);
    }

    public void addScrollListener(ScrollListener<?> listener) {
        scrollListeners.add(listener);
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener<?> listener) {
        stateListeners.add(listener);
    }

    @Override
    public void scrollToPosition(int position) {
        if (strip != null) strip.go(position, false);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        if (strip != null) strip.go(position, true);
    }

    public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    public interface ScrollListener<T extends RecyclerView.ViewHolder> {
        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    public interface ScrollStateChangeListener<T extends RecyclerView.ViewHolder> {
        void onScrollStart(T currentItemHolder, int adapterPosition);

        void onScrollEnd(T currentItemHolder, int adapterPosition);

        void onScroll(float scrollPosition, int currentPosition, int newPosition, T currentHolder, T newCurrent);
    }

    /** The row of items; padding on both ends lets the first and last item reach the centre. */
    private final class Strip extends HorizontalScrollView {
        final LinearLayout row;
        private int current = -1;
        private int pending = -1;
        private boolean touching;
        private boolean moving;
        private final Runnable settle = this::settle;

        Strip(Context context) {
            super(context);
            setHorizontalScrollBarEnabled(false);
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            addView(row, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            super.onMeasure(widthSpec, heightSpec);
            int n = row.getChildCount();
            int left = n == 0 ? 0 : Math.max(0, (getMeasuredWidth() - row.getChildAt(0).getMeasuredWidth()) / 2);
            int right = n == 0 ? 0 : Math.max(0, (getMeasuredWidth() - row.getChildAt(n - 1).getMeasuredWidth()) / 2);
            if (left != row.getPaddingLeft() || right != row.getPaddingRight()) {
                row.setPadding(left, 0, right, 0);
                super.onMeasure(widthSpec, heightSpec);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            int n = row.getChildCount();
            if (pending >= 0 && pending < n) {
                scrollTo(target(pending), 0);
                pending = -1;
            } else if (!touching && !moving && current >= 0 && current < n) {
                scrollTo(target(current), 0);
            }
            transform();
            if (n > 0 && (current < 0 || current >= n)) schedule();
        }

        int target(int index) {
            View c = row.getChildAt(index);
            int x = c.getLeft() + c.getWidth() / 2 - getWidth() / 2;
            return Math.max(0, Math.min(x, row.getWidth() - getWidth()));
        }

        int nearest() {
            int centre = getScrollX() + getWidth() / 2, best = -1, bestDistance = Integer.MAX_VALUE;
            for (int i = 0; i < row.getChildCount(); i++) {
                View c = row.getChildAt(i);
                int d = Math.abs(c.getLeft() + c.getWidth() / 2 - centre);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = i;
                }
            }
            return best;
        }

        void go(int index, boolean smooth) {
            if (!isLaidOut() || index < 0 || index >= row.getChildCount() || row.isLayoutRequested()) {
                pending = index;
                return;
            }
            if (smooth) smoothScrollTo(target(index), 0);
            else scrollTo(target(index), 0);
            schedule();
        }

        void schedule() {
            removeCallbacks(settle);
            postDelayed(settle, 60);
        }

        void transform() {
            if (transformer == null) return;
            float centre = getScrollX() + getWidth() / 2f;
            for (int i = 0; i < row.getChildCount(); i++) {
                View c = row.getChildAt(i);
                if (c.getWidth() > 0) transformer.transformItem(c, (c.getLeft() + c.getWidth() / 2f - centre) / c.getWidth());
            }
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            transform();
            int from = current < 0 ? Math.max(0, nearest()) : current;
            View c = row.getChildAt(from);
            if (c != null && c.getWidth() > 0) {
                if (!moving) {
                    moving = true;
                    for (ScrollStateChangeListener s : new ArrayList<>(stateListeners)) s.onScrollStart(findViewHolderForAdapterPosition(from), from);
                }
                float offset = (l + getWidth() / 2f - (c.getLeft() + c.getWidth() / 2f)) / c.getWidth();
                int to = Math.max(0, Math.min(row.getChildCount() - 1, offset > 0 ? from + 1 : from - 1));
                float position = Math.max(-1f, Math.min(1f, offset));
                RecyclerView.ViewHolder a = findViewHolderForAdapterPosition(from), b = findViewHolderForAdapterPosition(to);
                for (ScrollListener s : new ArrayList<>(scrollListeners)) s.onScroll(position, from, to, a, b);
                for (ScrollStateChangeListener s : new ArrayList<>(stateListeners)) s.onScroll(position, from, to, a, b);
            }
            schedule();
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            int action = ev.getActionMasked();
            touching = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
            if (!touching) schedule();
            return super.onTouchEvent(ev);
        }

        @Override
        public void fling(int velocityX) {
            // One item per fling, in the fling's direction.
            int from = current < 0 ? Math.max(0, nearest()) : current;
            int to = Math.max(0, Math.min(row.getChildCount() - 1, from + (velocityX > 0 ? 1 : -1)));
            if (to >= 0) smoothScrollTo(target(to), 0);
        }

        void settle() {
            int n = nearest();
            if (touching || n < 0) return;
            if (Math.abs(getScrollX() - target(n)) > 1) {
                smoothScrollTo(target(n), 0);
                schedule();
                return;
            }
            boolean changed = n != current;
            current = n;
            RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(n);
            if (moving) {
                moving = false;
                for (ScrollStateChangeListener s : new ArrayList<>(stateListeners)) s.onScrollEnd(holder, n);
            }
            if (changed) for (OnItemChangedListener s : new ArrayList<>(itemListeners)) s.onCurrentItemChanged(holder, n);
        }
    }
}
