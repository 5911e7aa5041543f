/*
 * Adapts a list of categories to rows, each holding a nested horizontal RecyclerView backed by a
 * fresh CategoryAdapter. onCreateViewHolder inflates the shared section layout and rebuilds its
 * header so the title and a See all link share one line. onBindViewHolder fills in the title,
 * wires See all to the category listener and replaces the nested adapter. The adapter keeps its
 * own copy of the categories, so later changes to the caller's list have no effect until
 * setCategories is called.
 */
package pk.valrivik.android;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.rest_api_client.models.V2Category;

/**
 * The home screen's carousels: one row per featured category, with its title, a "See all" link
 * that opens the whole category, and its albums or videos in a horizontal list.
 */
public class CarouselAdapter extends RecyclerView.Adapter<CarouselAdapter.CarouselViewHolder> {

    public interface ItemListener {
        void onItemClick(Object item);
    }

    /**
     * Used to inflate rows and to resolve colors and density, and passed to each CategoryAdapter.
     */
    private final Activity activity;
    private final List<V2Category> categories = new ArrayList<>();
    /**
     * Captured by each CategoryAdapter at bind time, so a change only reaches rows bound
     * afterwards.
     */
    private ItemListener itemListener;
    /**
     * Read when See all is tapped, so it may be set after the rows are bound; while it is null the
     * link does nothing.
     */
    private CategoryAdapter.CategoryListener categoryListener;

    public CarouselAdapter(Activity activity, List<V2Category> categories) {
        this.activity = activity;
        if (categories != null) {
            this.categories.addAll(categories);
        }
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public void setCategoryListener(CategoryAdapter.CategoryListener categoryListener) {
        this.categoryListener = categoryListener;
    }

    /**
     * Replaces the rows. The list is copied, so the caller may reuse its own.
     */
    public void setCategories(List<V2Category> categories) {
        this.categories.clear();
        if (categories != null) {
            this.categories.addAll(categories);
        }
        // A full refresh: every row rebinds and gets a new nested adapter.
        notifyDataSetChanged();
    }

    @Override
    public CarouselViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.listview_fragment_search_default_section_item, parent, false);
        TextView title = row.findViewById(R.id.title);
        RecyclerView list = row.findViewById(R.id.recyclerView);

        // The section layout has the title alone on its line; "See all" goes at its end.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        TextView seeAll = new TextView(activity);
        seeAll.setText("See all");
        seeAll.setTextColor(ContextCompat.getColor(activity, R.color.color_accent));
        // The padding is 16 dp in pixels, truncated; for example 44 px at density 2.75 and 24 px
        // at density 1.5.
        seeAll.setPadding(padding, 0, padding, 0);
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // The header takes the title's old index, so the list below keeps its place in the row.
        int index = row.indexOfChild(title);
        row.removeView(title);
        // Zero width with weight 1 lets the title fill the space left over after See all, which
        // pushes the link to the end.
        header.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        header.addView(seeAll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(header, index, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Set once per row; binding only swaps the nested adapter.
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        return new CarouselViewHolder(row, title, seeAll, list);
    }

    @Override
    public void onBindViewHolder(CarouselViewHolder holder, int position) {
        V2Category category = categories.get(position);
        holder.titleView.setText(category.getTitle());
        // The click captures this bind's category, and every bind replaces the listener.
        holder.seeAllView.setOnClickListener(v -> {
            if (categoryListener != null) {
                categoryListener.openCategory(category.getId(), category.getTitle(),
                        category.getType(), category.isShowAlphabets());
            }
        });
        // A new adapter per bind, so a recycled row never shows another category's items.
        holder.list.setAdapter(new CategoryAdapter(activity, category.getContents(), itemListener));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class CarouselViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView seeAllView;
        final RecyclerView list;

        CarouselViewHolder(View itemView, TextView titleView, TextView seeAllView, RecyclerView list) {
            super(itemView);
            this.titleView = titleView;
            this.seeAllView = seeAllView;
            this.list = list;
        }
    }
}
