// Stand-in for androidx DrawerLayout (scrambled name b_2, scrambled members), over a FrameLayout: a child with a horizontal layout_gravity is a drawer.
package b.k.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class b_2 extends FrameLayout {

    /** DrawerListener */
    public interface c_2 {
        /** onDrawerStateChanged */
        void a(int newState);

        /** onDrawerClosed */
        void b(View drawerView);

        /** onDrawerSlide */
        void a(View drawerView, float slideOffset);

        /** onDrawerOpened */
        void a(View drawerView);
    }

    private final List<c_2> listeners = new ArrayList<>();

    public b_2(Context context, AttributeSet attrs) {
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

    /** addDrawerListener */
    public void a(c_2 listener) {
        listeners.add(listener);
    }

    /** openDrawer */
    public void h(int gravity) {
        View drawer = findDrawer(gravity);
        if (drawer == null || drawer.getVisibility() == VISIBLE) {
            return;
        }
        drawer.setVisibility(VISIBLE);
        drawer.bringToFront();
        for (c_2 l : new ArrayList<>(listeners)) {
            l.a(drawer, 1f);
            l.a(drawer);
            l.a(0);
        }
    }

    /** isDrawerOpen */
    public boolean f(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    /** closeDrawers */
    public void b() {
        for (int i = 0; i < getChildCount(); i++) {
            View drawer = getChildAt(i);
            if (isDrawer(drawer) && drawer.getVisibility() == VISIBLE) {
                drawer.setVisibility(GONE);
                for (c_2 l : new ArrayList<>(listeners)) {
                    l.a(drawer, 0f);
                    l.b(drawer);
                    l.a(0);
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
                    b();
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
