/*
 * Builds a text-only row for a trending search. create inflates the row, caches the title view and
 * listener, and makes the holder the click handler. bind stores the item and, for a
 * TrendingSearch, shows its search text. A click reports the adapter position and stored item with
 * a null action.
 */
package pk.valrivik.android.adapters.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pk.valrivik.android.R;
import pk.valrivik.android.adapters.ItemActionListener;
import pk.valrivik.android.rest_api_client.models.TrendingSearch;

public class TrendingSearchViewHolder extends BaseViewHolder
        implements View.OnClickListener {

    private ItemActionListener listener;
    /**
     * Null until the first bind, then whatever was bound last.
     */
    private Object item;
    private TextView titleView;

    public TrendingSearchViewHolder(View itemView) {
        super(itemView);
    }

    public static TrendingSearchViewHolder create(Context context, ViewGroup parent,
                                                  ItemActionListener listener) {

        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_fragment_search_trending_list_item, null);

        TrendingSearchViewHolder holder = new TrendingSearchViewHolder(rowView);
        holder.titleView = rowView.findViewById(R.id.title);
        holder.listener = listener;

        rowView.setOnClickListener(holder);

        return holder;
    }

    @Override
    public void onClick(View view) {

        if (listener != null) {
            listener.onItemEvent(getAdapterPosition(), item, null);
        }
    }

    @Override
    public void bind(int position, Object item) {

        this.item = item;

        // Other item types are still stored for clicks but leave the previous title on screen.
        if (item instanceof TrendingSearch) {
            TrendingSearch trendingSearch = (TrendingSearch) item;
            titleView.setText(trendingSearch.getSearchText());
        }
    }
}
