// Stand-in for umano's SlidingUpPanelLayout: the second child is a panel shown collapsed at the bottom or expanded over the layout;
// swiping its handle (by default the panel) moves it.
package com.sothree.slidinguppanel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class SlidingUpPanelLayout extends ViewGroup {
    /**
     * Umano's layout also has ANCHORED and DRAGGING states, which this stub lacks.
     */
    public enum PanelState {
        EXPANDED, COLLAPSED, HIDDEN
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final ArrayList<PanelSlideListener> listeners = new ArrayList<>();
    private PanelState state = PanelState.COLLAPSED;
    private float offset; // 0 collapsed, 1 expanded
    private int panelHeight;
    private ValueAnimator animator;
    private View dragView;
    private float downY;
    private boolean tracking;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Unlike umano's layout, which reads umanoPanelHeight and its other attributes, this stub
        // ignores attrs, so the height stays the 68dp default until setPanelHeight.
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        // A null state returns here silently, whereas umano's layout throws
        // IllegalArgumentException for null.
        if (newState == null || newState == state) return;
        PanelState previous = state;
        state = newState;
        if (animator != null) animator.cancel();
        View panel = getPanel();
        for (PanelSlideListener l : new ArrayList<>(listeners)) l.onPanelStateChanged(panel, previous, newState);
        if (newState == PanelState.HIDDEN || previous == PanelState.HIDDEN || !isLaidOut()) {
            offset = newState == PanelState.EXPANDED ? 1f : 0f;
            requestLayout();
            if (newState != PanelState.HIDDEN) slide(panel);
        } else {
            animator = ValueAnimator.ofFloat(offset, newState == PanelState.EXPANDED ? 1f : 0f).setDuration(250);
            animator.addUpdateListener(a -> {
                offset = (float) a.getAnimatedValue();
                requestLayout();
                slide(panel);
            });
            animator.start();
        }
    }

    private void slide(View panel) {
        for (PanelSlideListener l : new ArrayList<>(listeners)) l.onPanelSlide(panel, offset);
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    /** The panel's handle; without one the whole panel is the handle, as in umano's layout. */
    public void setDragView(View dragView) {
        this.dragView = dragView;
    }

    /**
     * A vertical swipe that starts on the collapsed panel's handle is the layout's, whatever child is
     * under it (an expanded panel leaves swipes to its lists): up expands the panel, down collapses
     * it. A tap on the handle that no child takes toggles it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View handle = dragView != null ? dragView : getPanel();
            downY = ev.getY();
            tracking = false;
            if (handle != null && state != PanelState.HIDDEN) {
                android.graphics.Rect r = new android.graphics.Rect(0, 0, handle.getWidth(), handle.getHeight());
                offsetDescendantRectToMyCoords(handle, r);
                tracking = r.contains((int) ev.getX(), (int) ev.getY());
            }
            return false;
        }
        return tracking && state == PanelState.COLLAPSED && ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unlike umano's layout, the panel does not follow the finger here; it only moves to its
        // new state once the finger lifts.
        if (!tracking) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            tracking = false;
            float dy = ev.getY() - downY;
            if (Math.abs(dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) setPanelState(dy < 0 ? PanelState.EXPANDED : PanelState.COLLAPSED);
            else setPanelState(state == PanelState.EXPANDED ? PanelState.COLLAPSED : PanelState.EXPANDED);
        }
        return true;
    }

    private View getPanel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Umano's layout throws unless it has exactly two children; this stub measures any number.
        int width = MeasureSpec.getSize(widthSpec), height = MeasureSpec.getSize(heightSpec);
        setMeasuredDimension(width, height);
        int contentHeight = state == PanelState.HIDDEN ? height : height - panelHeight;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int h = i == 0 ? contentHeight : height;
            LayoutParams lp = c.getLayoutParams();
            int hs = i > 0 && lp.height == LayoutParams.WRAP_CONTENT ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST)
                    : i > 0 && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
            c.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), hs);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int top = 0;
            if (i == 1) {
                int collapsedTop = height - panelHeight;
                int expandedTop = Math.max(0, height - c.getMeasuredHeight());
                top = state == PanelState.HIDDEN ? height : (int) (collapsedTop + (expandedTop - collapsedTop) * offset);
            }
            c.layout(0, top, c.getMeasuredWidth(), top + c.getMeasuredHeight());
        }
    }
}
