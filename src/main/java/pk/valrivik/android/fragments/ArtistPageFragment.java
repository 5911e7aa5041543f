/*
 * Shows one artist's page: the artist picture with a blurred copy behind it, a toolbar that fades
 * in as the page scrolls, and a vertical list of the artist's albums. setArtist must be called
 * before the view is created, because the toolbar title and album loading read the artist.
 * onCreateView builds the list adapter and progress bar. onResume then shows albums already held
 * on the artist, or fetches them. onStop cancels a fetch still in flight.
 */
package pk.valrivik.android.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinozo.utilities.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pk.valrivik.android.R;
import pk.valrivik.android.activities.BaseDrawerActivity;
import pk.valrivik.android.activities.MainActivity;
import pk.valrivik.android.adapters.ItemActionListener;
import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.rest_api_client.ArtistImage;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.models.Artist;

public class ArtistPageFragment extends BaseFragment implements View.OnClickListener, ItemActionListener {
    private Artist artist;
    private ImageView artistImage;
    private ImageView backgroundImage;
    private ProgressBar progressBar;
    /**
     * This field hides BaseFragment.adapter. The album list is bound to this instance, while code
     * typed against BaseFragment reads the separate adapter made in BaseFragment.onViewCreated.
     */
    private TrackListAdapter adapter;
    // The artist request in flight; onStop() disposes it and onResume() asks again while no albums are held.
    private Disposable artistRequest;

    private Toolbar findToolbar() {
        // The context is cast to MainActivity, so the toolbar comes from the host activity's
        // layout rather than this fragment's view. Null is returned only when the fragment has no
        // context.
        BaseDrawerActivity base = (MainActivity) getContext();

        if (base != null) {
            return base.getToolbar();
        }
        return null;
    }

    /**
     * Fetches the artist by id and copies only its albums into the held artist before showing
     * them. On failure the error is printed and the progress bar hidden.
     */
    private void loadArtist() {
        // The request runs on the io scheduler and delivers on the main thread, so both callbacks
        // may touch views.
        artistRequest = Repositories.getContentRepository().getArtist(String.valueOf(artist.getId()))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(artistModel -> {
            // The albums are stored on the artist first, so showAlbums can read them and later
            // loadAlbums calls skip the network.
            artist.setAlbums(artistModel.getAlbums());
            showAlbums();
        }, throwable -> {
            throwable.printStackTrace();
            progressBar.setVisibility(View.GONE);
        });
    }

    /**
     * Albums already held on the artist are shown without a network call, so repeated onResume() calls
     * fetch only once per artist.
     */
    private void loadAlbums() {
        if (artist.getAlbums() != null) {
            showAlbums();
        } else {
            loadArtist();
        }
    }

    private void showAlbums() {
        // Hides the spinner, hands the artist's albums to the adapter and redraws the whole list.
        progressBar.setVisibility(View.GONE);
        adapter.updateItems(artist.getAlbums(), true);
        adapter.notifyDataSetChanged();
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_artist_page, container, false);
        // The adapter and progress bar made here must exist before onResume calls loadAlbums,
        // which reads both.
        setupToolbar(v);
        setupRecyclerView(v);
        NestedScrollView scrollView = v.findViewById(R.id.scroll_view);
        artistImage = v.findViewById(pk.valrivik.android.R.id.artistImagOfArtistPageFragment);
        backgroundImage = v.findViewById(pk.valrivik.android.R.id.artistBackgroundImagOfArtistPageFragment);
        progressBar = v.findViewById(pk.valrivik.android.R.id.progressBar);

        if(artist != null) {
            ArtistImage img = artist.getImage();

            // The artist's own image is preferred. Without it, the cover URL feeds both views.
            // When that is also null, a null Uri goes to the loader with default_albumart as the
            // placeholder.
            if(img != null) {
                ImageLoader.loadUriPicasso(getContext(), Uri.parse(img.getUrl()), artistImage, R.drawable.default_albumart);

                ImageLoader.loadUrlBlurred(getContext(), img.getUrl(), backgroundImage, R.drawable.default_albumart);
            } else {
                Uri uri = artist.getCoverUrl() != null ? Uri.parse(artist.getCoverUrl()) : null;
                ImageLoader.loadUriPicasso(getContext(), uri, artistImage, R.drawable.default_albumart);
                ImageLoader.loadUrlBlurred(getContext(), artist.getCoverUrl(), backgroundImage, R.drawable.default_albumart);
            }
        }

        if (scrollView != null) {
            // The toolbar background's alpha follows the scroll offset, capped at 255. At scrollY
            // 100 it is 100, and at 400 it is fully opaque. Because setupToolbar starts it at 0,
            // the bar fades in over the first 255 pixels.
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (findToolbar() != null && findToolbar().getBackground() != null) {
                    if (scrollY <= 255) {
                        findToolbar().getBackground().setAlpha(scrollY);
                    } else {
                        findToolbar().getBackground().setAlpha(255);
                    }
                }
            });
        }

        return v;
    }




    /**
     * Must be called before the fragment is shown. BaseFragment.openArtist does this before
     * pushing the page.
     */
    public void setArtist(Artist artist) {
        this.artist = artist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadAlbums();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (artistRequest != null) {
            artistRequest.dispose();
        }
    }

    /**
     * Any click routed here leaves the page by popping the activity's back stack.
     */
    @Override
    public void onClick(View v) {
        ((AppCompatActivity) getActivity()).getSupportFragmentManager().popBackStack();
    }

    private void setupToolbar(View v) {
        if (findToolbar() != null) {
            findToolbar().setLogo(null);
            // The logo is cleared and the shared toolbar is titled with the artist name. The alpha
            // reset to 0 is the starting point for the scroll listener.
            findToolbar().setTitle(artist.getName());

            if(findToolbar().getBackground() != null) {
                findToolbar().getBackground().setAlpha(0);
            }


        }
    }

    private void setupRecyclerView(View v) {
        RecyclerView recyclerView = v.findViewById(pk.valrivik.android.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts with no items until showAlbums fills it. Registering this fragment as
        // the click listener routes row events to its ItemActionListener methods.
        adapter = new TrackListAdapter(getActivity(), null);
        adapter.setClickListener(this);
        adapter.setLayoutType(TrackListAdapter.ListLayoutType.VerticalList);
        recyclerView.setAdapter(adapter);
    }
}
