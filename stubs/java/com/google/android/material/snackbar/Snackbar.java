// Stand-in for Material's Snackbar: a text bar added at the bottom of the nearest suitable parent, removed after its duration.
package com.google.android.material.snackbar;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final FrameLayout parent;
    private final TextView view;
    private final int duration;

    private Snackbar(FrameLayout parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        float dp = parent.getResources().getDisplayMetrics().density;
        view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextColor(0xffffffff);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setBackgroundColor(0xff323232);
        view.setPadding(Math.round(16 * dp), Math.round(14 * dp), Math.round(16 * dp), Math.round(14 * dp));
        view.setElevation(6 * dp);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        FrameLayout fallback = null;
        for (View v = view; v != null; ) {
            if (v instanceof CoordinatorLayout) {
                return new Snackbar((FrameLayout) v, text, duration);
            }
            if (v instanceof FrameLayout) {
                if (v.getId() == android.R.id.content) {
                    return new Snackbar((FrameLayout) v, text, duration);
                }
                fallback = (FrameLayout) v;
            }
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        if (fallback == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(fallback, text, duration);
    }

    public View getView() {
        return view;
    }

    public void show() {
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration != LENGTH_INDEFINITE) {
            // Any other duration, including a positive count of milliseconds, lasts 2750 ms here;
            // Material uses a positive duration as the time in milliseconds.
            view.postDelayed(() -> parent.removeView(view), duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }
}
