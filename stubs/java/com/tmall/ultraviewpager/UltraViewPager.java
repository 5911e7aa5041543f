// Stand-in for tmall's UltraViewPager: a FrameLayout that shows one page of a PagerAdapter at a time, pages by swipe or on a main-Looper timer, and draws a dot indicator.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Tmall's UltraViewPager is a RelativeLayout around a ViewPager; this stub is a FrameLayout that
 * calls the adapter's instantiateItem and destroyItem itself and moves the pages by translation.
 */
public class UltraViewPager extends FrameLayout {
    /**
     * Tmall's ScrollMode and Orientation also have VERTICAL, which this stub lacks.
     */
    public enum ScrollMode { HORIZONTAL }

    public enum Orientation { HORIZONTAL }

    private PagerAdapter adapter;
    private int current;
    private Object currentKey;
    private boolean infiniteLoop;
    private int infiniteRatio = 1;
    private int autoScrollMs;
    private UltraViewPagerIndicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            step(1, true);
            handler.postDelayed(this, autoScrollMs);
        }
    };
    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UltraViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The mode is ignored in this stub, whereas tmall's pager pages vertically for VERTICAL.
     */
    public void setScrollMode(ScrollMode mode) {
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && currentKey != null) this.adapter.destroyItem(this, current, currentKey);
        currentKey = null;
        this.adapter = adapter;
        current = 0;
        show(0, 0);
    }

    /** The real pager repeats the pages ratio times to loop; here the last page simply wraps to the first. */
    public void setInfiniteRatio(int ratio) {
        infiniteRatio = ratio;
    }

    public void setInfiniteLoop(boolean loop) {
        infiniteLoop = loop;
    }

    public void setAutoScroll(int intervalMs) {
        autoScrollMs = intervalMs;
        restartTimer();
    }

    /**
     * Tmall's initIndicator returns the indicator builder; here it returns nothing, so callers
     * chain from getIndicator().
     */
    public void initIndicator() {
        indicator = new UltraViewPagerIndicator(this);
    }

    public UltraViewPagerIndicator getIndicator() {
        return indicator;
    }

    int getCurrentIndex() {
        return current;
    }

    int getPageCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private void restartTimer() {
        handler.removeCallbacks(tick);
        if (autoScrollMs > 0 && isAttachedToWindow()) handler.postDelayed(tick, autoScrollMs);
    }

    private View pageOf(Object key) {
        for (int i = 0; key != null && i < getChildCount(); i++) {
            if (adapter.isViewFromObject(getChildAt(i), key)) return getChildAt(i);
        }
        return null;
    }

    /** Moves by one page (direction 1 or -1); wraps at the ends when looping, and auto scroll always starts over. */
    private void step(int direction, boolean auto) {
        int count = getPageCount();
        if (count < 2) return;
        int next = current + direction;
        if (next < 0 || next >= count) {
            next = infiniteLoop || auto ? (next + count) % count : current;
        }
        if (next != current) show(next, direction);
        else settleBack();
    }

    private void show(int index, int direction) {
        int count = getPageCount();
        Object oldKey = currentKey;
        int oldIndex = current;
        View old = pageOf(oldKey);
        currentKey = null;
        if (count > 0) {
            current = Math.min(index, count - 1);
            currentKey = adapter.instantiateItem(this, current);
        }
        View page = pageOf(currentKey);
        PagerAdapter owner = adapter;
        int width = getWidth();
        if (oldKey != null) {
            if (old != null && page != null && direction != 0 && width > 0) {
                page.setTranslationX(direction * width);
                page.animate().translationX(0).setDuration(300).start();
                old.animate().translationX(-direction * width).setDuration(300)
                        .withEndAction(() -> owner.destroyItem(this, oldIndex, oldKey)).start();
            } else {
                adapter.destroyItem(this, oldIndex, oldKey);
            }
        }
        invalidate();
    }

    private void settleBack() {
        View page = pageOf(currentKey);
        if (page != null) page.animate().translationX(0).setDuration(200).start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                handler.removeCallbacks(tick);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                restartTimer();
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View page = pageOf(currentKey);
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                handler.removeCallbacks(tick);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging && page != null) page.setTranslationX(dx);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && Math.abs(dx) > getWidth() / 4f) step(dx < 0 ? 1 : -1, false);
                else settleBack();
                dragging = false;
                restartTimer();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicator != null) indicator.draw(canvas);
    }
}
