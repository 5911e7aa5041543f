/*
 * Builds a full-width text row for a V2Category. create inflates the layout, caches the title view
 * and listener, and makes the holder the row's click handler. bind stores the item and shows the
 * category's title, and a click passes the adapter position and bound item to the listener with a
 * null action.
 */
package pk.valrivik.android.adapters.holders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import pk.valrivik.android.R;
import pk.valrivik.android.adapters.ItemActionListener;
import pk.valrivik.android.rest_api_client.models.V2Category;

public class CategoryViewHolder extends BaseViewHolder
        implements View.OnClickListener {

    /**
     * Last bound item, which onClick reports; null until bind runs.
     */
    private Object item;
    private ItemActionListener listener;
    private TextView titleView;

    private CategoryViewHolder(View itemView) {
        super(itemView);
    }

    public static CategoryViewHolder create(final Activity activity,
                                            ViewGroup parent, ItemActionListener listener) {

        final View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.listview_full_width_item_list, parent, false);

        CategoryViewHolder holder = new CategoryViewHolder(itemView);
        holder.listener = listener;
        holder.titleView = itemView.findViewById(R.id.title);

        itemView.setOnClickListener(holder);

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

        // Other item types are kept for clicks, but the title stays as the previous bind left it.
        if (item instanceof V2Category) {
            V2Category category = (V2Category) item;
            titleView.setText(category.getTitle());
        }
    }
}
