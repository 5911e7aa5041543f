// Stand-in for androidx LinearLayoutManager: a vertical list is a ListView, a horizontal one a LinearLayout row in a HorizontalScrollView.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    final int orientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored, while androidx lays items out from the end when it is true.
        this.orientation = orientation;
    }

    @Override
    protected View onCreateView(Context context, BaseAdapter items) {
        if (orientation == HORIZONTAL) {
            HorizontalScrollView scroller = new HorizontalScrollView(context);
            scroller.setHorizontalScrollBarEnabled(rv != null && rv.isHorizontalScrollBarEnabled());
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            scroller.addView(row, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            // Every item gets a view at once and none is recycled, unlike androidx.
            fillFrom(items, row);
            return scroller;
        }
        ListView list = new ListView(context);
        setUp(list);
        list.setAdapter(items);
        return list;
    }

    public int findFirstVisibleItemPosition() {
        return visible(false);
    }

    public int findLastVisibleItemPosition() {
        return visible(true);
    }
}
