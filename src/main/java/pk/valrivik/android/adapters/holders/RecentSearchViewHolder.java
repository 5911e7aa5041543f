/*
 * Row for a recent search that wraps an Album, a song Query or an Artist. bind unwraps the
 * RecentSearch's inner object and shows its cover, its title and a fixed kind label. onClick
 * unwraps the same way and reports the inner object, not the RecentSearch, to the listener. create
 * inflates the row, caches its image, title and subtitle views, the context and the listener, and
 * registers the holder for clicks.
 */
package pk.valrivik.android.adapters.holders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinozo.utilities.ImageLoader;

import pk.valrivik.android.R;
import pk.valrivik.android.adapters.ItemActionListener;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.Artist;
import pk.valrivik.android.rest_api_client.models.Query;
import pk.valrivik.android.rest_api_client.models.RecentSearch;

public class RecentSearchViewHolder extends BaseViewHolder
        implements View.OnClickListener {

    /**
     * Context handed to ImageLoader in bind; it comes from the caller, while inflation uses the
     * parent's context.
     */
    private Context context;
    private Object item;
    private TextView titleView, subtitleView;
    private ImageView coverView;

    private ItemActionListener listener;

    public RecentSearchViewHolder(View itemView) {
        super(itemView);
    }

    public static RecentSearchViewHolder create(Context context, ViewGroup parent,
                                                ItemActionListener listener) {

        View rowView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listview_fragment_search_recent_list_item, null);

        RecentSearchViewHolder holder = new RecentSearchViewHolder(rowView);
        holder.context = context;
        holder.coverView = rowView.findViewById(R.id.imageView);
        holder.titleView = rowView.findViewById(R.id.title);
        holder.subtitleView = rowView.findViewById(R.id.subtitle);

        holder.listener = listener;

        rowView.setOnClickListener(holder);

        return holder;
    }

    @Override
    public void onClick(View view) {

        // Clicks on a row bound to anything but a RecentSearch are dropped.
        if (listener != null && item instanceof RecentSearch) {
            Object object = ((RecentSearch) item).getObject();
            listener.onItemEvent(getAdapterPosition(), object, null);
        }
    }

    @Override
    public void bind(int position, Object item) {

        this.item = item;

        // Stays null when the item is not a RecentSearch, so no branch below matches and the views
        // keep their earlier content.
        Object object = null;

        if (item instanceof RecentSearch) {
            object = ((RecentSearch) item).getObject();
        }

        // The subtitle carries a fixed English label for each kind: Album, Song or Artist.
        if (object instanceof Album) {
            Album album = (Album) object;

            ImageLoader.setUrlWithPlaceholder(context, album.getCoverUrl(),
                    coverView, R.drawable.default_albumart);

            titleView.setText(album.getTitle());
            subtitleView.setText("Album");

        } else if (object instanceof Query) {
            // A song query shows the track's title with its album's cover.
            Query query = (Query) object;

            ImageLoader.setUrlWithPlaceholder(context, query.getAlbum().getCoverUrl(),
                    coverView, R.drawable.default_albumart);

            titleView.setText(query.getTrack().getTitle());
            subtitleView.setText("Song");

        } else if (object instanceof Artist) {
            Artist artist = (Artist) object;

            ImageLoader.setUrlWithPlaceholder(context, artist.getCoverUrl(),
                    coverView, R.drawable.default_artistart);

            titleView.setText(artist.getName());
            subtitleView.setText("Artist");
        }
    }
}
