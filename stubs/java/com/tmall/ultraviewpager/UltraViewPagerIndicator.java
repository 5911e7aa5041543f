// Stand-in for tmall's UltraViewPagerIndicator (the builder getIndicator() returns): draws one dot per page.
package com.tmall.ultraviewpager;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;

/**
 * Tmall's indicator is a View of its own that the pager adds on build(); this stub is only drawn
 * from the pager's dispatchDraw.
 */
public class UltraViewPagerIndicator {
    private final UltraViewPager pager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int marginLeft, marginTop, marginRight, marginBottom;
    private int strokeColor, strokeWidth, focusColor = 0xffffffff, normalColor = 0x80ffffff;
    private int gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    private int radius = 8;
    private boolean built;

    UltraViewPagerIndicator(UltraViewPager pager) {
        this.pager = pager;
    }

    public UltraViewPagerIndicator setOrientation(UltraViewPager.Orientation orientation) {
        // The orientation is ignored and the dots always lie in a row, whereas tmall's indicator
        // can stack them vertically.
        return this;
    }

    public UltraViewPagerIndicator setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    public UltraViewPagerIndicator setStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    public UltraViewPagerIndicator setStrokeWidth(int width) {
        strokeWidth = width;
        return this;
    }

    public UltraViewPagerIndicator setFocusColor(int color) {
        focusColor = color;
        return this;
    }

    public UltraViewPagerIndicator setNormalColor(int color) {
        normalColor = color;
        return this;
    }

    public UltraViewPagerIndicator setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public UltraViewPagerIndicator setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public void build() {
        built = true;
        pager.invalidate();
    }

    void draw(Canvas canvas) {
        int count = pager.getPageCount();
        if (!built || count < 2) return;
        int gap = radius * 2;
        int total = count * radius * 2 + (count - 1) * gap;
        int w = pager.getWidth() - marginLeft - marginRight, h = pager.getHeight() - marginTop - marginBottom;
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK, vertical = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        float x = marginLeft + (horizontal == Gravity.LEFT ? 0 : horizontal == Gravity.RIGHT ? w - total : (w - total) / 2f) + radius;
        float y = marginTop + (vertical == Gravity.TOP ? radius : vertical == Gravity.CENTER_VERTICAL ? h / 2f : h - radius);
        for (int i = 0; i < count; i++, x += radius * 2 + gap) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(i == pager.getCurrentIndex() ? focusColor : normalColor);
            canvas.drawCircle(x, y, radius, paint);
            if (strokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                paint.setColor(strokeColor);
                canvas.drawCircle(x, y, radius, paint);
            }
        }
    }
}
