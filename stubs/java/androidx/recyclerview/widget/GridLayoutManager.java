// Stand-in for androidx GridLayoutManager: a vertical grid is a GridView with spanCount columns.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        this.spanCount = spanCount;
    }

    @Override
    protected View onCreateView(Context context, BaseAdapter items) {
        GridView grid = new GridView(context);
        grid.setNumColumns(spanCount);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        setUp(grid);
        grid.setAdapter(items);
        return grid;
    }
}
