/*
 * Builds and fills a large-cover vertical row for a Video. create inflates the row layout, caches
 * the title, subtitle and cover views along with the listener, and registers the holder as the
 * row's click handler. bind stores the item and, for a Video, sets its texts and hands its cover
 * URL to ImageLoader with the album-art placeholder. A click reports the adapter position and the
 * last bound item to the listener with no button action.
 */
package pk.valrivik.android.adapters.holders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinozo.utilities.ImageLoader;

import pk.valrivik.android.R;
import pk.valrivik.android.adapters.ItemActionListener;
import pk.valrivik.android.rest_api_client.models.Video;

/**
 * Vertical list item with a large cover image. Binds {@link Video} items.
 */

public class BigImageViewHolder extends BaseViewHolder
        implements View.OnClickListener {

    /**
     * Context passed to the ImageLoader call in bind.
     */
    private Activity activity;
    private Object item;
    private ItemActionListener listener;

    private TextView titleView, subtitleView;
    private ImageView coverView;

    private BigImageViewHolder(View itemView) {
        super(itemView);
    }

    public static BigImageViewHolder create(final Activity activity,
                                            ViewGroup parent, ItemActionListener listener) {

        // With attachToRoot false the parent only supplies layout params; the RecyclerView
        // attaches the row itself.
        final View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.listview_bigimage_vertical_list_item, parent, false);

        BigImageViewHolder holder = new BigImageViewHolder(itemView);
        holder.listener = listener;
        holder.activity = activity;

        holder.titleView = itemView.findViewById(R.id.title);
        holder.subtitleView = itemView.findViewById(R.id.subtitle);
        holder.coverView = itemView.findViewById(R.id.cover);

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

        // Items that are not a Video are still stored for clicks, but the views keep whatever an
        // earlier bind set.
        if (item instanceof Video) {
            Video video = (Video) item;

            titleView.setText(video.getTitle());
            subtitleView.setText(video.getSubtitle());
            coverView.setVisibility(View.VISIBLE);
            ImageLoader.setUrlWithPlaceholder(activity, video.getCoverUrl(),
                    coverView, R.drawable.default_albumart);
        }
    }
}
