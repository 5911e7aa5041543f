/*
 * Shows one album or playlist as a toolbar title, cover art, a numbered track list and a play-all
 * button, and keeps its tracks in step with the shared media session. Tracks come from mediaItems,
 * from tracks already on the album, or from a content-repository request that carries a Firebase
 * ID token when a user is signed in. setAlbum or setAlbumAndTrack must run before the view is
 * created, because onCreateView and setupToolbar read the album without a null check. Playing
 * copies the album's tracks into the MusicProvider named in the media controller's extras. A
 * window-wide touch block covers share requests until onItemUpdated or onError lifts it.
 */
package pk.valrivik.android.fragments.AlbumPlayer;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;


import java.util.ArrayList;
import java.util.List;

import pk.valrivik.android.MusicProvider;
import pk.valrivik.android.R;
import pk.valrivik.android.activities.BaseDrawerActivity;
import pk.valrivik.android.activities.DownloadsActivity;
import pk.valrivik.android.activities.MainActivity;
import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.adapters.holders.TrackListViewHolder;
import pk.valrivik.android.fragments.BaseMediaFragment;
import pk.valrivik.android.fragments.SongActionsSheet;
import pk.valrivik.android.playback.PlaybackManager;
import pk.valrivik.android.rest_api_client.RecentSearchBody;
import pk.valrivik.android.rest_api_client.metadata.ConfigRepository;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.metadata.TrackMetadataKt;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.Track;
import pk.valrivik.android.snackbar.DialogUtils;
import pk.valrivik.android.snackbar.NetworkUtils;
import pk.valrivik.android.snackbar.SnackbarHelper;

import com.brinozo.utilities.ImageLoader;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AlbumFragment extends BaseMediaFragment {

    /**
     * Static, so one value is shared by every instance; onCreateView sets it to true.
     */
    public static boolean isFragmentShown = false;
    TrackListAdapter trackAdapter;
    private Album album;
    private CompositeDisposable trackRequests;
    private ProgressBar progressBar;
    private RelativeLayout progressBarContainer;
    private FloatingActionButton playAllButton;
    /**
     * Created once per fragment so the same object can be unregistered and registered again with
     * the controller.
     */
    private final MediaControllerCompat.Callback mediaCallback = new AlbumMediaCallback(this);
    /**
     * Track chosen before the page opened. onCreateView plays it at once, and it is cleared when
     * the fetched album tracks contain its id.
     */
    private Track selectedTrack;
    /**
     * Id of a track to act on once loadAlbumTracks receives the album's tracks; it is cleared
     * after the first match, together with selectedTrack.
     */
    private String pendingTrackId;

    @Nullable
    private Toolbar getToolbar()
    {
        // Yields null while the fragment has no context, so every caller checks the result before
        // using the toolbar.
        BaseDrawerActivity act = (MainActivity)getContext();
        if(act != null)
            return act.getToolbar();
        else return null;
    }

    /**
     * Counterpart of showTrackProgress, which hides the play-all button while the spinner shows.
     */
    private void hideTrackProgress() {
        progressBar.setVisibility(View.GONE);
        playAllButton.show();
    }

    private void hideProgressOverlay() {
        // Lifts the touch block set by showProgressOverlay. Without an activity window, neither
        // the flag nor the overlay is changed.
        if(getActivity()!= null && getActivity().getWindow()!=null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBarContainer.setVisibility(View.GONE);
        }
    }

    private void setupToolbar() {
        if(getToolbar()!=null){
            getToolbar().setLogo(null);
            getToolbar().setTitle(album.getTitle());
            if(getToolbar().getBackground()!=null)
                getToolbar().getBackground().setAlpha(0);
        }
    }

    private void loadMediaQueue() {
        // The MusicProvider is found through a key in the controller's extras, so nothing happens
        // unless the browser is connected. With no album tracks, the provider keeps its previous
        // queue.
        if(mediaHost.getMediaBrowser().isConnected()){
            if(getActivity()!=null) {
                MusicProvider musicProvider = MusicProvider.getExisting(MediaControllerCompat.getMediaController(getActivity()).getExtras()
                        .getString("pk.valrivik.app.MUSICPROVIDER"));
                if (album.getTracks() != null) {
                    // Metadata and tracks come from the same album list, so their positions line
                    // up.
                    musicProvider.setMetadata(TrackMetadataKt.toMediaMetadataList(album.getTracks()));
                    musicProvider.setTracks(album.getTracks());
                }
            }
        }
    }

    private void showTrackProgress() {
        progressBar.setVisibility(View.VISIBLE);
        playAllButton.hide();
    }

    // Blocks touches on the window while the overlay is visible
    private void showProgressOverlay() {
        if(getActivity()!= null && getActivity().getWindow()!=null) {
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBarContainer.setVisibility(View.VISIBLE);
        }
    }

    private void loadTracks() {
        // Sources are tried in order: mediaItems (passed with false), then tracks already on the
        // album (passed with true), and otherwise a network fetch. With no album, nothing loads.
        if(mediaItems!=null){
            hideTrackProgress();
            trackAdapter.updateItems(mediaItems,false);
        } else{
            if(album!=null){
                if (album.getTracks() != null && album.getTracks().size()>0) {
                    hideTrackProgress();
                    trackAdapter.updateItems(album.getTracks(),true);
                } else {
                    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

                    if (user != null) {
                        // The token is read without forcing a refresh. A failed token request
                        // still fetches the tracks, only with a null token.
                        user.getIdToken(false)
                                .addOnCompleteListener(task -> {
                                    if(task.isSuccessful()) {
                                        loadAlbumTracks(task.getResult().getToken());
                                    } else loadAlbumTracks(null);
                                });
                    }
                    else loadAlbumTracks(null);

                }
            }
        }
    }

    public void registerMediaCallback(){
        // Does nothing once detached or while the activity has no media controller.
        if(isDetached()) return;
        if (getActivity()!= null){
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(getActivity());
            if (mediaController != null) {
                // An earlier registration is removed first, so a restart does not add it twice.
                mediaController.unregisterCallback(mediaCallback);
                mediaController.registerCallback(mediaCallback);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets onPrepareOptionsMenu and onOptionsItemSelected receive the share and context-menu
        // items.
        setHasOptionsMenu(true);
        // Every subscription from loadAlbumTracks is added here, so onDestroy() can dispose them all at
        // once.
        trackRequests = new CompositeDisposable();
    }

    /**
     * Only stores the id. It is acted on solely in loadAlbumTracks, so it has no effect when the
     * tracks come from mediaItems or from the album itself.
     */
    public void setPendingTrackId(String pendingTrackId) {
        this.pendingTrackId = pendingTrackId;
    }

    @Override
    protected void onError(Throwable e){
        // Lifts the touch block so that a failed share leaves the screen usable.
        hideProgressOverlay();
        e.printStackTrace();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending track requests from reaching the adapter or views after
        // destruction.
        trackRequests.dispose();
        // The controller outlives the page, so the page's callback leaves it here.
        MediaControllerCompat mediaController = getActivity() == null ? null : MediaControllerCompat.getMediaController(getActivity());
        if (mediaController != null) {
            mediaController.unregisterCallback(mediaCallback);
        }
    }

    @Override
    public void onDestroyView() {
        // The toolbar belongs to the activity and setupToolbar made its background transparent, so
        // full opacity is restored before the view goes.
        if(getToolbar()!=null && getToolbar().getBackground()!=null)
            getToolbar().getBackground().setAlpha(255);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Albums other than user playlists are stored as a recent search, with the album id as the
        // query and the title as the text.
        if(album != null && !album.getAlbumType().equals(Album.ALBUM_TYPE_USER_PLAYLIST))
        {
            ConfigRepository repository = Repositories.getConfigRepository();
            RecentSearchBody body = new RecentSearchBody();
            body.setQuery(String.valueOf(album.getId()));
            body.setText(album.getTitle());
            repository.onUpdate(body);
        }

        // Runs on every resume, so the list is refilled from whichever source loadTracks picks.
        loadTracks();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is skipped here when the browser is not yet connected.
        if(mediaHost.getMediaBrowser().isConnected())
            registerMediaCallback();
    }

    @Override
    public void onStop() {
        // Clears the touch block before stopping, so a share still in progress cannot leave the
        // activity window untouchable after this page leaves.
        if(getActivity()!= null && getActivity().getWindow()!=null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        }
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_album, container, false);
        isFragmentShown = true;
        DownloadsActivity.showFastScroll = false;
        setupToolbar();
        setupRecyclerView(rootView);

        progressBar = rootView.findViewById(R.id.progressBar);
        progressBarContainer = rootView.findViewById(R.id.progressBarContainer);
        NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
        ImageView albumArt = rootView.findViewById(R.id.playlistEntriesFragmentAlbumImage);
        ImageView centerArt = rootView.findViewById(R.id.album_center_art);
        playAllButton = rootView.findViewById(R.id.playlistPlayAllBtn);

        // The same cover URL is shown sharp in the centre and blurred behind it, with playlistbg
        // as the placeholder for both.
        ImageLoader.setUrlWithPlaceholder(getContext(),album.getCoverUrl(), centerArt, R.drawable.playlistbg);
        ImageLoader.loadUrlBlurred(getContext(),album.getCoverUrl(), albumArt, R.drawable.playlistbg);

        if(playAllButton != null) {
            playAllButton.setOnClickListener(v -> {
                // Offline, only a snackbar is shown. Otherwise the album's tracks are pushed to
                // the provider before playTrack is called with no track.
                if(!NetworkUtils.isConnected(getContext())){
                    SnackbarHelper.showSnackbar(getContext(),getView(),"No Internet Connectivity");
                } else {
                    loadMediaQueue();
                    playTrack(null);
                }
            });
        }

        // A track chosen before opening is played right away as a one-track queue, once the media
        // browser has set the controller. When the full album arrives, loadAlbumTracks matches it
        // by id and hands it to handleTrackAction.
        if(selectedTrack!=null && MediaControllerCompat.getMediaController(getActivity())!=null){
            // The play request is sent only if the mapper produced a playable media item.
            MediaMetadataCompat metadata= TrackMetadataKt.toMediaMetadata(Repositories.getContentRepository(), selectedTrack);
            MediaBrowserCompat.MediaItem item = Repositories.getMediaItemMapper().toMediaItem(metadata);
            List<Track> tracks = new ArrayList<>();
            tracks.add(selectedTrack);
            MusicProvider musicProvider = MusicProvider.getExisting(MediaControllerCompat.getMediaController(getActivity()).getExtras()
                    .getString("pk.valrivik.app.MUSICPROVIDER"));
            musicProvider.setMetadata(TrackMetadataKt.toMediaMetadataList(tracks));
            musicProvider.setTracks(tracks);

            if(item!=null && item.isPlayable()){
                MediaControllerCompat.getMediaController(getActivity()).getTransportControls().playFromMediaId(item.getMediaId(),null);
            }
        }

        if(scrollView!=null){
            // Fade the toolbar background in as the content scrolls
            scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {


                if(getToolbar()!=null && getToolbar().getBackground()!=null) {
                    // Scroll offset maps straight to alpha: at scrollY 100 the background alpha is
                    // 100, and from 255 upward it stays fully opaque.
                    if (scrollY <= 255)
                        getToolbar().getBackground().setAlpha(scrollY);
                    else
                        getToolbar().getBackground().setAlpha(255);
                }

            });
        }

        return rootView;

    }

    private void loadAlbumTracks(String token)
    {
        // On error the request is resubscribed up to three more times. It runs on the io scheduler
        // and delivers on the main thread, where the adapter and views are changed.
        Disposable subscription = Repositories.getContentRepository().getAlbumOrPlaylist(album.getId(),album.getAlbumType(),token)
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trackResponse -> {
                    hideTrackProgress();
                    // Storing the tracks on the album lets the next loadTracks, for example on
                    // resume, use them without another request.
                    album.setTracks(trackResponse.getTracks());
                    trackAdapter.updateItems(trackResponse.getTracks(),false);

                    // A track whose id matches selectedTrack or pendingTrackId is passed to
                    // handleTrackAction at position 0 with a null action, which refills the queue
                    // first. Both fields are then cleared so the next load does not act again.
                    if(selectedTrack!=null && selectedTrack.getId()!=null || pendingTrackId!=null){
                        for(Track track : trackResponse.getTracks()){
                            if((selectedTrack!=null && selectedTrack.getId().equals(track.getId())) ||
                                    (pendingTrackId!=null && pendingTrackId.equals(track.getId()))){
                                handleTrackAction(0,track,null);
                                selectedTrack = null;
                                pendingTrackId = null;
                                break;
                            }
                        }
                    }
                },throwable -> {
                    // After the retries fail, only the spinner is hidden and the list stays as it
                    // was.
                    hideTrackProgress();
                });
        trackRequests.add(subscription);
    }

    private void setupRecyclerView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
        // The adapter starts with no items. Header and footer layouts wrap the rows, and clicks
        // come back to this fragment.
        trackAdapter = new TrackListAdapter(getActivity(),null);
        trackAdapter.setHeaderLayoutRes(R.layout.space_list_header);
        trackAdapter.setFooterLayoutRes(R.layout.item_list_footer);
        trackAdapter.setLayoutTypeAndIndexMode(TrackListAdapter.ListLayoutType.VerticalList, TrackListViewHolder.TrackIndexMode.NUMBER);
        trackAdapter.setClickListener(this);

        if(recyclerView!=null){
            // Nested scrolling is off so the outer NestedScrollView, whose offset drives the
            // toolbar fade, does the scrolling.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(trackAdapter);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Each handled item returns true even when no album is set or the device is offline.
        // Unknown items return false so others can handle them.
        switch (menuItem.getItemId()) {
            case R.id.menu_ctxmenu:
                if (album != null) {
                    if (!NetworkUtils.isConnected(getContext())) {
                        SnackbarHelper.showSnackbar(getContext(), getView(), "No Internet Connectivity");
                    } else {
                        // The actions sheet reports back through this fragment as its listener.
                        SongActionsSheet fragment = new SongActionsSheet();
                        fragment.setItem(album);
                        fragment.setListener(this);
                        fragment.show(getFragmentManager(), fragment.getTag());
                    }
                }

                return true;
            case R.id.action_share:
                if (album != null) {
                    if (!NetworkUtils.isConnected(getContext())) {
                        SnackbarHelper.showSnackbar(getContext(), getView(), "No Internet Connectivity");
                    } else {
                        // The overlay stays up until onItemUpdated or onError hides it.
                        showProgressOverlay();
                        shareItem(album);
                    }
                }
                return true;
            default:
                return false;
        }
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem itemContextualMenu = menu.findItem(R.id.menu_ctxmenu);
        MenuItem share = menu.findItem(R.id.action_share);

        // The context-menu item is shown even without an album. Share is turned visible only for
        // albums that are not user playlists and otherwise keeps its menu default.
        menu.findItem(R.id.menu_ctxmenu).setVisible(true);

        if(album!=null) {
            if(!album.getAlbumType().equals(Album.ALBUM_TYPE_USER_PLAYLIST))
            {
                share.setVisible(true);
            }
            itemContextualMenu.setVisible(true);
        }
    }

    @Override
    public void onShareItem(Object item) {
        // Same overlay pairing as the share menu item: onItemUpdated or onError hides it again.
        showProgressOverlay();
        shareItem(item);
    }

    @Override
    protected void onItemUpdated(String shareUrl, Object data) {
        hideProgressOverlay();
        DialogUtils.showItemDialog(getContext(),shareUrl,data);
    }

    public void setAlbumAndTrack(Album album, Track selectedTrack) {
        this.album = album;
        // Also publishes the album title through the static PlaybackManager.currentTitle.
        PlaybackManager.currentTitle = album.getTitle();
        this.selectedTrack = selectedTrack;
    }

    @Override
    protected void handleTrackAction(int position, Track track, TrackListViewHolder.ButtonAction action) {
        if(!NetworkUtils.isConnected(getContext())){
            SnackbarHelper.showSnackbar(getContext(),getView(),"No Internet Connectivity");
        } else {
            // A null action means plain playback, so the provider queue is refilled from the album
            // first. Other actions go straight to the base class.
            if(action==null)
                loadMediaQueue();
            super.handleTrackAction(position, track, action);
        }
    }

    @Override
    public void onRemoveTrackFromPlaylist(int position, Track track) {
        // Only user playlists are changed, and only when a user is signed in and the token request
        // succeeds with a result.
        showTrackProgress();
        if(track!=null && album!=null) {
            if(album.getAlbumType().equals(Album.ALBUM_TYPE_USER_PLAYLIST)) {

                FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                if (user != null) {
                    user.getIdToken(false)
                            .addOnCompleteListener(task -> {
                                if(task.isSuccessful() && task.getResult()!=null) {
                                    String userToken = task.getResult().getToken();

                                    Repositories.getContentRepository().deletePlaylistTrack(userToken,String.valueOf(album.getId()),track.getId())
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(successModel -> {
                                                Log.d("","");

                                                hideTrackProgress();
                                                // Adapter positions count the header row, so
                                                // position 3 removes item index 2. The whole list is
                                                // then redrawn.
                                                trackAdapter.removeItem(position-1);
                                                trackAdapter.notifyDataSetChanged();

                                            },throwable -> {
                                                hideTrackProgress();
                                                // A NullPointerException from the request removes
                                                // the row just as success does. Other errors leave
                                                // the list unchanged.
                                                if(throwable instanceof NullPointerException) {
                                                    trackAdapter.removeItem(position-1);
                                                    trackAdapter.notifyDataSetChanged();
                                                }
                                                throwable.printStackTrace();
                                            });
                                }
                            });
                }

            }
        }
    }

}
