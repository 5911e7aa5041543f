/*
 * Lets pull-to-refresh give up a gesture that drifts sideways. On each touch down it remembers
 * where the finger went down. Every later move is then checked against the system touch slop
 * before the base class may take the gesture as a pull.
 */
package pk.valrivik.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout that leaves sideways drags (pagers, horizontal lists) to its children: once a
 * gesture moves further sideways than the touch slop, it no longer counts as a pull.
 */
public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float downX;
    private boolean declined;

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                declined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once declined is set it stays set until the next down, so a drag that swings
                // back inside the slop is still never a pull. For example, with a slop of 8 and a
                // down at x=100, a move to 109 declines.
                if (declined || Math.abs(event.getX() - downX) > touchSlop) {
                    declined = true;
                    return false;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
