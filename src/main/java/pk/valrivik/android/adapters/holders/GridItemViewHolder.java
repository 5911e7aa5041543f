/*
 * Grid cell that shows a Video, Album or Artist with a title and cover, plus a play badge only for
 * videos. create inflates the grid layout, looks up the title, image and play-icon views, and sets
 * the holder as the cell's click listener. bind picks a branch by the item's runtime type, and
 * onClick forwards the adapter position and stored item with no button action.
 */
package pk.valrivik.android.adapters.holders;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinozo.utilities.ImageLoader;

import pk.valrivik.android.R;
import pk.valrivik.android.adapters.ItemActionListener;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.Artist;
import pk.valrivik.android.rest_api_client.models.Video;

public class GridItemViewHolder extends BaseViewHolder
        implements View.OnClickListener {

    private Activity activity;
    private Object item;
    private ItemActionListener listener;

    private TextView titleView;
    private ImageView coverView;
    /**
     * Frame around the video play icon; every typed branch of bind sets its visibility, so a
     * recycled cell does not keep the badge from an earlier video.
     */
    private FrameLayout playIcon;

    private GridItemViewHolder(View itemView) {
        super(itemView);
    }

    public static GridItemViewHolder create(final Activity activity,
                                            ViewGroup parent, ItemActionListener listener) {

        // attachToRoot false: the grid parent supplies layout params, and the RecyclerView
        // attaches the view.
        final View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.listview_item_grid, parent, false);

        GridItemViewHolder holder = new GridItemViewHolder(itemView);
        holder.listener = listener;
        holder.activity = activity;

        holder.titleView = itemView.findViewById(R.id.title);
        holder.coverView = itemView.findViewById(R.id.image);
        holder.playIcon = itemView.findViewById(R.id.videoPlayIcon);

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

        // Stored before the type check, so an unmatched item is still what a click reports.
        this.item = item;

        // The three branches differ in the title getter (getName for artists), the placeholder
        // (artist art versus album art) and whether the play badge shows.
        if (item instanceof Video) {
            Video video = (Video) item;

            titleView.setText(video.getTitle());
            coverView.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            ImageLoader.setUrlWithPlaceholder(activity, video.getCoverUrl(),
                    coverView, R.drawable.default_albumart);

        } else if (item instanceof Album) {
            Album album = (Album) item;

            titleView.setText(album.getTitle());
            coverView.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.GONE);

            ImageLoader.setUrlWithPlaceholder(activity, album.getCoverUrl(),
                    coverView, R.drawable.default_albumart);

        } else if (item instanceof Artist) {
            Artist artist = (Artist) item;

            titleView.setText(artist.getName());
            coverView.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.GONE);

            ImageLoader.setUrlWithPlaceholder(activity, artist.getCoverUrl(),
                    coverView, R.drawable.default_artistart);
        }
    }
}
