// Stand-in for androidx DrawerLayout, over a FrameLayout: a child with a horizontal layout_gravity is a drawer.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerStateChanged(int newState);

        void onDrawerClosed(View drawerView);

        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int side(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        int g = side(((LayoutParams) child.getLayoutParams()).gravity);
        return g == Gravity.LEFT || g == Gravity.RIGHT;
    }

    private View findDrawer(int gravity) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && side(((LayoutParams) child.getLayoutParams()).gravity) == side(gravity)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(GONE);
        }
    }

    public void addDrawerListener(DrawerListener listener) {
        listeners.add(listener);
    }

    public void openDrawer(int gravity) {
        View drawer = findDrawer(gravity);
        // With no drawer on that side this returns quietly, whereas androidx throws
        // IllegalArgumentException.
        if (drawer == null || drawer.getVisibility() == VISIBLE) {
            return;
        }
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        // The drawer appears at once, with no slide animation or drag: listeners get offset 1,
        // opened and idle state 0 together, unlike androidx.
        for (DrawerListener l : new ArrayList<>(listeners)) {
            l.onDrawerSlide(drawer, 1f);
            l.onDrawerOpened(drawer);
            l.onDrawerStateChanged(0);
        }
    }

    public boolean isDrawerOpen(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View drawer = getChildAt(i);
            if (isDrawer(drawer) && drawer.getVisibility() == VISIBLE) {
                drawer.setVisibility(GONE);
                // Closing is likewise instant, firing offset 0, closed and idle state in one go.
                for (DrawerListener l : new ArrayList<>(listeners)) {
                    l.onDrawerSlide(drawer, 0f);
                    l.onDrawerClosed(drawer);
                    l.onDrawerStateChanged(0);
                }
            }
        }
    }

    /** A touch outside an open drawer closes it, as on the scrim. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (int i = 0; i < getChildCount(); i++) {
                View d = getChildAt(i);
                if (isDrawer(d) && d.getVisibility() == VISIBLE
                        && (ev.getX() < d.getLeft() || ev.getX() > d.getRight())) {
                    closeDrawers();
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
