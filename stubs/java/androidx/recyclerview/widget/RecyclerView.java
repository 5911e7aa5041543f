// Stand-in for androidx RecyclerView: a FrameLayout that hosts the framework view its LayoutManager builds, fed through a BaseAdapter bridge.
package androidx.recyclerview.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;

public class RecyclerView extends FrameLayout {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private static final int TYPES = 16;

    Adapter<?> adapter;
    LayoutManager layout;
    final Items items = new Items();
    private final ArrayList<ItemDecoration> decorations = new ArrayList<>();
    private final ArrayList<OnScrollListener> scrollListeners = new ArrayList<>();
    private OnTouchListener touchListener;
    private Rect padding;
    private int lastOffset;
    private int widthHint;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) this.adapter.views.remove(this);
        this.adapter = adapter;
        if (adapter != null) adapter.views.add(this);
        items.types.clear();
        if (layout != null) attach(layout); // a fresh host view drops cells recycled from the old adapter
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) layout.detach();
        layout = layoutManager;
        if (layoutManager != null) attach(layoutManager);
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /**
     * Ignored, while in androidx it lets adapter changes skip remeasuring the RecyclerView itself.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    private void attach(LayoutManager lm) {
        lm.detach();
        lm.rv = this;
        // After this the RecyclerView's own getPadding values read 0 and later setPadding calls no
        // longer reach the host, unlike androidx.
        if (padding == null) { // the list view scrolls inside the RecyclerView's padding
            padding = new Rect(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
            setPadding(0, 0, 0, 0);
        }
        View host = lm.onCreateView(getContext(), items);
        lm.host = host;
        host.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        if (host instanceof ViewGroup) ((ViewGroup) host).setClipToPadding(getClipToPadding());
        host.setOverScrollMode(getOverScrollMode());
        lastOffset = 0;
        if (host instanceof AbsListView) {
            ((AbsListView) host).setOnScrollListener(new AbsListView.OnScrollListener() {
                public void onScrollStateChanged(AbsListView v, int state) {
                    for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrollStateChanged(RecyclerView.this, state);
                }

                public void onScroll(AbsListView v, int first, int visible, int total) {
                    View c = v.getChildAt(0);
                    // Unlike androidx, dy is estimated from the first visible child, taking every
                    // row as that child's height: with first item 5 in a 2-column grid, row 2,
                    // height 100 and top -30, the offset is 230.
                    int row = v instanceof GridView ? first / Math.max(1, ((GridView) v).getNumColumns()) : first;
                    int offset = c == null ? 0 : row * c.getHeight() - c.getTop();
                    int dy = offset - lastOffset;
                    lastOffset = offset;
                    dispatchScrolled(0, dy);
                }
            });
        } else {
            // This host reports offsets only; its scroll state is never passed to listeners,
            // unlike androidx.
            host.setOnScrollChangeListener((v, x, y, oldX, oldY) -> dispatchScrolled(x - oldX, y - oldY));
        }
        addView(host, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<>(scrollListeners)) l.onScrolled(this, dx, dy);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        scrollListeners.remove(listener);
    }

    public int getItemDecorationCount() {
        return decorations.size();
    }

    public ItemDecoration getItemDecorationAt(int index) {
        return decorations.get(index);
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        items.notifyDataSetChanged();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        items.notifyDataSetChanged();
    }

    public void scrollToPosition(int position) {
        if (layout != null) layout.scrollTo(position, false);
    }

    public void smoothScrollToPosition(int position) {
        if (layout != null) layout.scrollTo(position, true);
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        ViewGroup g = layout == null ? null : layout.cells();
        for (int i = 0; g != null && i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            if (c instanceof Cell && ((Cell) c).holder.position == position) return ((Cell) c).holder;
        }
        return null;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return layout != null && layout.host != null && layout.host.canScrollVertically(direction);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return layout != null && layout.host != null && layout.host.canScrollHorizontally(direction);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (MeasureSpec.getMode(widthSpec) != MeasureSpec.UNSPECIFIED) {
            widthHint = MeasureSpec.getSize(widthSpec) - (padding == null ? 0 : padding.left + padding.right);
        }
        // Unbounded height (inside a scroll view or a list row): show every item, as RecyclerView does.
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) {
            heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        touchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener sees every event before any child, even those a child consumes, whereas
        // androidx calls it as View does, only when no child takes the touch or the RecyclerView
        // intercepts it.
        if (touchListener != null && touchListener.onTouch(this, ev)) return true;
        return super.dispatchTouchEvent(ev);
    }

    /** Bridge from the app's Adapter to the framework's list views. */
    final class Items extends BaseAdapter {
        final ArrayList<Integer> types = new ArrayList<>();

        @Override
        public int getCount() {
            return adapter == null ? 0 : adapter.getItemCount();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return TYPES;
        }

        @Override
        public int getItemViewType(int position) {
            Integer t = adapter.getItemViewType(position);
            int i = types.indexOf(t);
            if (i < 0) {
                // Beyond 16 distinct view types the rest get IGNORE_ITEM_VIEW_TYPE, so their views
                // are never recycled; androidx sets no such limit.
                if (types.size() == TYPES) return IGNORE_ITEM_VIEW_TYPE;
                types.add(t);
                i = types.size() - 1;
            }
            return i;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = adapter.getItemViewType(position);
            Cell cell = convertView instanceof Cell ? (Cell) convertView : null;
            if (cell == null || cell.holder.owner != adapter || cell.holder.type != type) {
                ViewHolder h = adapter.onCreateViewHolder(RecyclerView.this, type);
                h.owner = adapter;
                h.type = type;
                cell = new Cell(h);
            }
            ViewHolder h = cell.holder;
            h.position = position;
            Rect sum = new Rect(), r = new Rect();
            // Offsets become padding of the wrapping cell, and decorations never draw, unlike
            // androidx, where onDraw and onDrawOver paint around items.
            for (ItemDecoration d : decorations) {
                r.setEmpty();
                d.getItemOffsets(r, h.itemView, RecyclerView.this);
                sum.set(sum.left + r.left, sum.top + r.top, sum.right + r.right, sum.bottom + r.bottom);
            }
            cell.setPadding(sum.left, sum.top, sum.right, sum.bottom);
            ((Adapter) adapter).onBindViewHolder(h, position);
            return cell;
        }
    }

    /** Wraps an item view so that any host accepts it and its margins and decoration offsets hold. */
    final class Cell extends FrameLayout {
        final ViewHolder holder;

        Cell(ViewHolder holder) {
            super(RecyclerView.this.getContext());
            this.holder = holder;
            View v = holder.itemView;
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            LayoutParams flp = lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp)
                    : lp != null ? new LayoutParams(lp) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The item view's parent is this cell, not the RecyclerView as in androidx.
            addView(v, flp);
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            // A match_parent item in a horizontal row is as wide as the RecyclerView.
            if (MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED && widthHint > 0
                    && holder.itemView.getLayoutParams().width == LayoutParams.MATCH_PARENT) {
                widthSpec = MeasureSpec.makeMeasureSpec(widthHint, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthSpec, heightSpec);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = -1;
        int type;
        Adapter<?> owner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            // Gives the last bound position, -1 before binding, whereas androidx returns
            // NO_POSITION while an adapter change awaits layout.
            return position;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final ArrayList<RecyclerView> views = new ArrayList<>(1);

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(views)) {
                if (Looper.myLooper() == Looper.getMainLooper()) rv.items.notifyDataSetChanged();
                else rv.post(rv.items::notifyDataSetChanged);
            }
        }

        public final void notifyItemChanged(int position) {
            // Rebinds every item, whereas androidx rebinds only the one at position.
            notifyDataSetChanged();
        }
    }

    /** Chooses and builds the framework view that shows the items. */
    public abstract static class LayoutManager {
        RecyclerView rv;
        View host;
        private BaseAdapter filled;
        private DataSetObserver observer;

        protected abstract View onCreateView(Context context, BaseAdapter items);

        /** Keeps a plain ViewGroup filled with one cell per item, refilled on every change. */
        protected final void fillFrom(BaseAdapter items, ViewGroup into) {
            filled = items;
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    int n = items.getCount();
                    for (int i = 0; i < n; i++) {
                        View old = i < into.getChildCount() ? into.getChildAt(i) : null;
                        View v = items.getView(i, old, into);
                        if (v != old) {
                            if (old != null) into.removeViewAt(i);
                            into.addView(v, i);
                        }
                    }
                    while (into.getChildCount() > n) into.removeViewAt(n);
                }
            };
            items.registerDataSetObserver(observer);
            observer.onChanged();
        }

        /** Common look of a framework list view used as RecyclerView. */
        protected final void setUp(AbsListView list) {
            list.setSelector(new android.graphics.drawable.ColorDrawable(0));
            list.setCacheColorHint(0);
            list.setVerticalScrollBarEnabled(rv != null && rv.isVerticalScrollBarEnabled());
            if (list instanceof android.widget.ListView) {
                ((android.widget.ListView) list).setDivider(null);
                ((android.widget.ListView) list).setDividerHeight(0);
            }
        }

        void detach() {
            if (host == null) return;
            if (host instanceof AdapterView) ((AdapterView<?>) host).setAdapter(null);
            if (observer != null) filled.unregisterDataSetObserver(observer);
            observer = null;
            rv.removeView(host);
            host = null;
        }

        ViewGroup cells() {
            return host instanceof HorizontalScrollView ? (ViewGroup) ((ViewGroup) host).getChildAt(0)
                    : host instanceof ViewGroup ? (ViewGroup) host : null;
        }

        void scrollTo(int position, boolean smooth) {
            // setSelection puts the item at the top even when it is already in view, whereas
            // androidx scrollToPosition scrolls only as far as needed to show it.
            if (host instanceof AbsListView) {
                if (smooth) ((AbsListView) host).smoothScrollToPosition(position);
                else ((AbsListView) host).setSelection(position);
            } else if (host instanceof HorizontalScrollView) {
                HorizontalScrollView h = (HorizontalScrollView) host;
                Runnable go = () -> {
                    ViewGroup row = cells();
                    if (position < 0 || position >= row.getChildCount()) return;
                    int x = row.getChildAt(position).getLeft();
                    if (smooth) h.smoothScrollTo(x, 0);
                    else h.scrollTo(x, 0);
                };
                if (h.isLaidOut()) go.run();
                else h.post(go);
            }
        }

        int visible(boolean last) {
            if (host instanceof AdapterView) {
                AdapterView<?> a = (AdapterView<?>) host;
                return last ? a.getLastVisiblePosition() : a.getFirstVisiblePosition();
            }
            ViewGroup g = cells();
            int found = -1;
            for (int i = 0; g != null && i < g.getChildCount(); i++) {
                View c = g.getChildAt(i);
                boolean shown = c.getRight() > host.getScrollX() && c.getLeft() < host.getScrollX() + host.getWidth();
                if (shown && c instanceof Cell) {
                    found = ((Cell) c).holder.position;
                    if (!last) break;
                }
            }
            return found;
        }

        public int getItemCount() {
            return rv == null ? 0 : rv.items.getCount();
        }

        public int getChildCount() {
            ViewGroup g = cells();
            return g == null ? 0 : g.getChildCount();
        }

        public Parcelable onSaveInstanceState() {
            Bundle b = new Bundle();
            if (host instanceof AdapterView) {
                View c = ((AdapterView<?>) host).getChildAt(0);
                b.putInt("position", ((AdapterView<?>) host).getFirstVisiblePosition());
                b.putInt("top", c == null ? 0 : c.getTop());
            } else if (host != null) {
                b.putInt("x", host.getScrollX());
            }
            return b;
        }

        public void onRestoreInstanceState(Parcelable state) {
            if (!(state instanceof Bundle) || host == null) return;
            Bundle b = (Bundle) state;
            if (host instanceof AbsListView) ((AbsListView) host).setSelectionFromTop(b.getInt("position"), b.getInt("top"));
            else host.scrollTo(b.getInt("x"), 0);
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
