/*
 * Row of the search screen that holds a title and a nested RecyclerView. bind takes a ListSection,
 * sets its title and, according to the section's layout type, configures the nested list as a chip
 * flow, a horizontal strip or a vertical list. Each layout is backed by a fresh TrackListAdapter
 * that forwards clicks to the listener given to create. Because holders are recycled, the nested
 * recycler gets a new layout manager and adapter on every bind, and chip and horizontal binds also
 * swap its spacing decoration.
 */
package pk.valrivik.android.adapters.holders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration;

import java.util.List;

import pk.valrivik.android.R;
import pk.valrivik.android.adapters.ItemActionListener;
import pk.valrivik.android.adapters.ListSection;
import pk.valrivik.android.adapters.TrackListAdapter;

/**
 * View holder for a section of the 'Search' fragment. <br/>
 * A section has a title and a 'RecyclerView' which displays the list of items. <br/>
 * <p/>
 * Chip lists are laid out with 'ChipsLayoutManager'.
 */
public class SearchSectionViewHolder extends BaseViewHolder {

    /**
     * Used as the context for resources, layout managers and the nested adapters.
     */
    private Activity activity;
    private TextView titleView;
    private RecyclerView recyclerView;

    /**
     * Passed to each nested adapter so a tap on an item inside the section reaches this listener;
     * the section row itself registers no click handler.
     */
    private ItemActionListener listener;

    public SearchSectionViewHolder(View itemView) {
        super(itemView);
    }

    public static SearchSectionViewHolder create(final Activity activity,
                                                 ViewGroup parent, ItemActionListener listener) {

        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_fragment_search_default_section_item, null);

        SearchSectionViewHolder holder = new SearchSectionViewHolder(rowView);
        holder.listener = listener;
        holder.activity = activity;
        holder.titleView = rowView.findViewById(R.id.title);
        holder.recyclerView = rowView.findViewById(R.id.recyclerView);

        return holder;
    }

    private void bindChipList(List<? extends Object> items) {

        // replace any spacing decoration left from a previous bind
        if (recyclerView.getItemDecorationCount() > 0
                && recyclerView.getItemDecorationAt(0) != null) {
            // Chip and horizontal binds each remove one decoration and add one, so the recycler
            // carries at most one spacing decoration.
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
        }

        // The same item_space offset is given for both spacing arguments; the horizontal list
        // below passes 0 for the second.
        recyclerView.addItemDecoration(new SpacingItemDecoration(
                activity.getResources().getDimensionPixelOffset(R.dimen.item_space),
                activity.getResources().getDimensionPixelOffset(R.dimen.item_space)));

        recyclerView.setLayoutManager(
                ChipsLayoutManager.newBuilder(activity).setOrientation(1).build());

        // A new adapter is built on every bind; its click listener and layout type are set before
        // it is attached to the recycler.
        TrackListAdapter adapter = new TrackListAdapter(activity, items);
        adapter.setClickListener(listener);
        adapter.setLayoutType(TrackListAdapter.ListLayoutType.ChipList);
        recyclerView.setAdapter(adapter);
    }

    private void bindHorizontalList(List<? extends Object> items) {

        // replace any spacing decoration left from a previous bind
        if (recyclerView.getItemDecorationCount() > 0
                && recyclerView.getItemDecorationAt(0) != null) {
            recyclerView.removeItemDecoration(recyclerView.getItemDecorationAt(0));
        }

        recyclerView.addItemDecoration(new SpacingItemDecoration(
                activity.getResources().getDimensionPixelOffset(R.dimen.item_space), 0));

        recyclerView.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));

        TrackListAdapter adapter = new TrackListAdapter(activity, items);
        adapter.setClickListener(listener);
        adapter.setLayoutType(TrackListAdapter.ListLayoutType.SmallHorizontalList);
        recyclerView.setAdapter(adapter);
    }

    private void bindVerticalList(List<? extends Object> items) {

        // This path adds and removes no item decorations, so any spacing left by an earlier chip
        // or horizontal bind of the same holder stays in place.
        TrackListAdapter adapter = new TrackListAdapter(activity, items);
        adapter.setClickListener(listener);
        // Rows show cover images rather than numbers, and selection is switched off.
        adapter.setLayoutTypeAndIndexMode(
                TrackListAdapter.ListLayoutType.VerticalList,
                TrackListViewHolder.TrackIndexMode.IMAGE);
        adapter.setSelectable(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bind(int position, Object item) {

        // Items that are not a ListSection leave the row untouched.
        if (item instanceof ListSection) {

            ListSection section = (ListSection) item;
            String title = section.getTitle();
            List<? extends Object> items = section.getItems();

            titleView.setText(title);

            // An empty or missing list returns after the title is set, with the nested recycler
            // emptied of whatever it showed from an earlier bind.
            if (items == null || items.size() <= 0) {
                recyclerView.setAdapter(null);
                return;
            }

            // A layout type outside these three cases leaves the nested recycler with its previous
            // manager and adapter.
            switch (section.getLayoutType()) {

                case ChipList:
                    bindChipList(items);
                    break;

                case SmallHorizontalList:
                    bindHorizontalList(items);
                    break;

                case VerticalList:
                    bindVerticalList(items);
                    break;
            }
        }
    }
}
