/*
 * Turns list events into actions on the shared player, the activity's fragment back stack and
 * server calls made through Repositories. Network work is subscribed on the io scheduler and
 * observed on the main thread, so callbacks update views directly. A download runs in steps that
 * share pendingTrack: onDownload or the DOWNLOAD button stores the track,
 * LoginHelper.requestDownload hands off, onActivityResult and onRequestPermissionsResult check the
 * result and storage permission, and downloadPendingTrack fetches the audio URL and saves the
 * file. Playlist rename and delete first get a Firebase ID token, then update the matching row of
 * adapter by its list position.
 */
package pk.valrivik.android.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.brinozo.android.mediadownloader.MediaDownloader;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import com.google.android.gms.tasks.Task;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.NoSuchElementException;

import pk.valrivik.android.MusicProvider;
import pk.valrivik.android.PlaybackListener;
import pk.valrivik.android.activities.MainActivity;
import pk.valrivik.android.adapters.ItemActionListener;
import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.adapters.holders.TrackListViewHolder.ButtonAction;
import pk.valrivik.android.g.ConfirmDialog;
import pk.valrivik.android.g.RenamePlaylistDialog;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;
import pk.valrivik.android.fragments.a.GenreGridFragment;
import pk.valrivik.android.i.Refreshable;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.metadata.TrackMetadataKt;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.Artist;
import pk.valrivik.android.rest_api_client.models.Track;
import pk.valrivik.android.rest_api_client.models.V2Category;
import pk.valrivik.android.rest_api_client.models.Video;
import pk.valrivik.android.snackbar.DialogUtils;
import pk.valrivik.android.snackbar.SnackbarHelper;
import pk.valrivik.android.utils.LoginHelper;
import pk.valrivik.android.videoplayer.activities.BaseVideoPlayerActivity;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base for list screens. It routes item taps and sheet menu actions to playback, navigation,
 * sharing, downloads and playlist edits. The host activity must implement MediaPlayerHost and
 * BottomSheetListener, because onAttach(Context) casts to both.
 */
public abstract class BaseFragment extends MusicFragment implements
        ItemActionListener, SongActionsSheet.MenuActionListener, RenamePlaylistDialog.RenameListener{

    /**
     * Created empty in onViewCreated. Rename and delete results look up their row here by
     * position, and leave the list unchanged when the position is past the end.
     */
    protected TrackListAdapter adapter;
    protected BottomSheetListener sheetListener;
    /**
     * Set only when the attached context implements Refreshable, and refreshed on each onResume.
     */
    private Refreshable playerHost;
    protected List<MediaMetadataCompat> mediaItems;
    protected MediaPlayerHost mediaHost;
    protected CompositeDisposable disposables;


    /**
     * The track waiting for a download to be approved. It is cleared once a download starts or the
     * URL request fails. It stays set when the response has no audio URL or the track has no
     * title, until a later download request replaces it.
     */
    private Track pendingTrack;

    /**
     * Implemented by the host activity. playTrack uses its media browser and playItem.
     */
    public interface MediaPlayerHost extends PlaybackListener {
        void playItem(MediaBrowserCompat.MediaItem item);
    }

    /**
     * Lets fragments move the activity's sliding panel. onAddToPlaylist collapses the panel before
     * opening the picker.
     */
    public interface BottomSheetListener {
        void onStateChanged(SlidingUpPanelLayout.PanelState state);
    }

    /**
     * The progress overlay lives in the activity layout. Both methods do nothing when getActivity() is null
     * or the view is absent.
     */
    void hideProgress() {
        if (getActivity() != null && getActivity().findViewById(pk.valrivik.android.R.id.progressBarContainer) != null) {
            getActivity().findViewById(pk.valrivik.android.R.id.progressBarContainer).setVisibility(View.GONE);
        }
    }

    void showProgress() {
        if (getActivity() != null && getActivity().findViewById(pk.valrivik.android.R.id.progressBarContainer) != null) {
            getActivity().findViewById(pk.valrivik.android.R.id.progressBarContainer).setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("CheckResult")
    private void downloadPendingTrack(boolean download) {
        if(pendingTrack != null) {
            // A failed audio URL request is retried up to 3 times before the error callback runs.
            Repositories.getContentRepository().getTrackAudioUrl(Integer.valueOf(pendingTrack.getId())).retry(3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(trackShareUrlResponse -> {
                // The callback reads pendingTrack when it runs, not when the request was made. A
                // download starts only with a non-empty audio URL, a titled track and download set
                // to true.
                if(trackShareUrlResponse.audio_url != null && !trackShareUrlResponse.audio_url.isEmpty() && pendingTrack.getTitle() != null && download) {
                    String artworkUrl = pendingTrack.getAlbum().getCoverUrl();
                    // Every occurrence of .cdn is removed from the URL, so a host written a.cdn.b
                    // becomes a.b before the download begins.
                    String audiourl = trackShareUrlResponse.audio_url.replace(".cdn","");
                    Log.d("RM" , audiourl);
                    downloadAudio(audiourl, pendingTrack.getTitle(), pendingTrack.getAlbum().getTitle(), artworkUrl);
                    pendingTrack = null;
                }
            }, throwable -> {
                pendingTrack = null;
                throwable.printStackTrace();
            });
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and disposed in onDestroy().
        disposables = new CompositeDisposable();
    }

    /**
     * A null track replays the first item of the provider named in the media controller's extras
     * under pk.valrivik.app.MUSICPROVIDER. A NoSuchElementException from that lookup is logged and
     * nothing plays. Any other track is turned into metadata and then into a media item.
     */
    protected void playTrack(Track track) {
        MediaBrowserCompat.MediaItem item = null;
        if (track == null) {
            if (getActivity() != null) {
                try {
                    MediaMetadataCompat metadata = MusicProvider.getExisting(
                            MediaControllerCompat.getMediaController(getActivity())
                                    .getExtras().getString("pk.valrivik.app.MUSICPROVIDER"))
                            .getFirstMetadata();
                    item = Repositories.getMediaItemMapper().toMediaItem(metadata);
                }catch (NoSuchElementException e){
                    Log.i("Error"," NoSuchElementException ");
                }
            }
        } else {
            MediaMetadataCompat metadata = TrackMetadataKt.toMediaMetadata(Repositories.getContentRepository(), track);
            item = Repositories.getMediaItemMapper().toMediaItem(metadata);
        }

        if (item != null) {
            Log.i("TEST","playMedia: TESTING ");
            MediaBrowserCompat browser = mediaHost.getMediaBrowser();
            // The item is played only when browser.isConnected() holds and the fragment is attached. The
            // subscription below is made in either case.
            if (browser.isConnected() && getActivity() != null) {
                mediaHost.playItem(item);
                resetPlayer();
            }
            // MediaBrowserCallback posts the children of this node to EventBus as a
            // MediaChildrenEvent.
            browser.subscribe("__BY_ALBUM__/music_media",
                    new MediaBrowserCallback(this));
        }
    }

    private void resetPlayer() {
    }

    @Override
    public void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Lets the host refresh each time a list screen comes back into view.
        if (playerHost != null) {
            playerHost.refresh();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike these two casts, playerHost is optional and is checked with instanceof first.
        mediaHost = (MediaPlayerHost) getActivity();
        sheetListener = (BottomSheetListener) getActivity();

        if (context instanceof Refreshable) {
            playerHost = (Refreshable) context;
        }
    }

    @SuppressLint("CheckResult")
    protected void shareItem(Object obj) {
        if (obj instanceof MediaMetadataCompat) {
            MediaMetadataCompat md = (MediaMetadataCompat) obj;
            // Each branch retries its share-URL request up to 3 times. Media items show the share
            // dialog only while attached. Albums and tracks pass the URL to onItemUpdated, which
            // shows the share dialog.
            Repositories.getContentRepository().getTrackShareUrl(md.getDescription().getMediaId()).retry(3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(trackShareUrlResponse -> {
                if (trackShareUrlResponse.share_url != null && getContext() != null) {
                    DialogUtils.showShareDialog(getContext(), trackShareUrlResponse.share_url , null);
                }

            }, throwable -> {

            });
        } else if (obj instanceof Album) {
            if (getContext() != null) {
                Album album = (Album) obj;
                Repositories.getContentRepository().getAlbumShareUrl(String.valueOf(album.getId())).retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trackShareUrlResponse -> onItemUpdated(trackShareUrlResponse.share_url, album),
                this::onError);
            }
        } else if (obj instanceof Track) {
            Track track = (Track) obj;
            Repositories.getContentRepository().getTrackShareUrl(track.getId()).retry(3)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> onItemUpdated(response.getShareUrl(), track), BaseFragment.this::onError);
        }
    }

    @Override
    public void onAddToPlaylist(Track track) {
        // Signed-in users get the playlist picker. Everyone else gets MainActivity.openSignInDialog
        // instead.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            // The panel is collapsed before the picker is pushed. A null track opens the picker
            // with no track selected.
            if(sheetListener != null) {
                sheetListener.onStateChanged(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            PlaylistFragment fragment = new PlaylistFragment();
            if (track != null) {
                fragment.setSelectedTrack(track);
            }

            if (getActivity() != null) {
                addToBackStack(fragment);
            }
        }else {
            if (getActivity() != null) {
                ((MainActivity) getActivity()).openSignInDialog();
            }
        }
    }

    @Override
    public void onRenameAlbum(int position, Album album) {
        // The row position travels with the dialog, so onRename can refresh that row afterwards.
        RenamePlaylistDialog playlistDialog = new RenamePlaylistDialog();
        playlistDialog.setPlaylist(album);
        playlistDialog.setPlaylistIndex(position);
        playlistDialog.setListener(this);
        playlistDialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new, empty adapter is made each time a view is created. Nothing here binds it to a
        // list.
        adapter = new TrackListAdapter(getActivity(), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 112 is the request code that onActivityResult passes to requestPermissions. Only the
        // first result is read, because only one permission is asked for.
        if (requestCode == 112) {
            if((grantResults.length > 0)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadPendingTrack(true);
            }

        }

    }

    @Override
    public void onDownload(Track track) {
        // Held while LoginHelper.requestDownload runs. The download continues only through the
        // REQUEST_DOWNLOAD branch of onActivityResult.
        pendingTrack = track;
        LoginHelper.requestDownload(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles REQUEST_DOWNLOAD only. resultCode 1 continues the download, 3 and 0 show messages,
        // and any other code is ignored.
        if (requestCode == LoginHelper.REQUEST_DOWNLOAD) {

            if (resultCode == 1) {
                // Without storage permission, request code 112 routes the user's answer to
                // onRequestPermissionsResult. With permission, the download goes ahead at once.
                if(!EasyPermissions.hasPermissions(getContext(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    if (getActivity() != null) {
                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);
                    }
                } else {
                    downloadPendingTrack(true);
                }
            } else if (resultCode == 3) {
                SnackbarHelper.showSnackbar(getContext(), getView(), "You have canceled the download");
            } else if(resultCode == 0) {
                SnackbarHelper.showSnackbar(getContext(), getView(), "Download Failed"
                + " " + "retry again or check your internet connection");
            }
        }
    }

    /**
     * Saves the track through MediaDownloader, which keeps the one downloads folder (and refuses a
     * title such as "../x" that would put the file outside it).
     */
    private void downloadAudio(String url, String title, String albumTitle, String artworkUrl) {
        MediaDownloader downloader = MediaDownloader.getInstance();
        // A file already saved under the same title blocks a second download of it.
        if (downloader.getFile(title).exists()) {
            SnackbarHelper.showSnackbar(getContext(), getView(), "File Already Exist ... ");
        } else {
            long id = downloader.download(getContext(), title, albumTitle,
                    artworkUrl == null ? null : Uri.parse(artworkUrl), Uri.parse(url), null);
            // A returned id of -1 means the download did not start.
            if (id == -1) {
                SnackbarHelper.showSnackbar(getContext(), getView(), "Download Failed");
            } else {
                Toast.makeText(getActivity(), "Downloading ... ", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onItemEvent(int position, Object item, ButtonAction action) {
        // Dispatch is by runtime type, and an item of any other type is ignored.
        if (item instanceof Album) {
            handleAlbumAction(position, (Album) item, action);
        }
        else if (item instanceof Artist) {
            openArtist((Artist)item, action);
        }
        else if (item instanceof Track) {
            handleTrackAction(position, (Track) item, action);
        } else if (item instanceof Video) {
            playVideo((Video) item, action);
        } else if (item instanceof MediaMetadataCompat) {
            // A row of the player's queue: plays that item.
            mediaHost.playItem(Repositories.getMediaItemMapper().toMediaItem((MediaMetadataCompat) item));
        } else if (item instanceof V2Category) {
            // Opens the category's genre grid with its id and type, and with the alphabet and
            // featured flags off.
            V2Category category = (V2Category) item;
            GenreGridFragment fragment = new GenreGridFragment();
            fragment.setTitle(category.getTitle());
            Bundle bundle = new Bundle();
            bundle.putInt("cat_id", category.getId());
            bundle.putString("cat_type", category.getType());
            bundle.putBoolean("show_alphabets", false);
            bundle.putBoolean("from_featured", false);
            fragment.setArguments(bundle);
            addToBackStack(fragment);

        }
    }

    protected void playVideo(Video item, ButtonAction action) {
        // Sets the player's static fullscreen flag before opening the video. The action argument
        // is not used.
        BaseVideoPlayerActivity.fullscreenEnabled = true;
        LoginHelper.openVideo(getActivity(), item);
    }

    protected void handleTrackAction(int position, Track item, ButtonAction action) {
        // A non-null action is a button on the row. Null means the row itself was tapped.
        if (action != null) {
            if (action.equals(ButtonAction.VIDEO)) {
                LoginHelper.openTrackVideo(getActivity(), item);
            } else if (action.equals(ButtonAction.DOWNLOAD)) {
                // Follows the same download path as onDownload.
                pendingTrack = item;
                LoginHelper.requestDownload(this);
            } else if (action.equals(ButtonAction.MENU)) {
                // The sheet's callbacks, such as onAddToPlaylist and onShareItem, come back to
                // this fragment.
                SongActionsSheet sheet = new SongActionsSheet();
                sheet.setItem(item);
                sheet.setPosition(position);
                sheet.setListener(this);
                sheet.show(getFragmentManager(), sheet.getTag());
            }
        } else {
            // A search result opens its album page with the track rather than playing it directly.
            if(item.isFromSearch()) {
                AlbumFragment fragment = new AlbumFragment();
                fragment.setAlbumAndTrack(item.getAlbum(), item);
                if (getActivity() != null) {
                    addToBackStack(fragment);
                }

            } else {



                if (getActivity() != null) {
                    // Stops whatever is playing before the new track is handed to playTrack, when
                    // a media controller exists.
                    if(MediaControllerCompat.getMediaController(getActivity()) != null){
                        MediaControllerCompat.getMediaController(getActivity()).getTransportControls().stop();
                    }


                }

                playTrack(item);
            }
        }
    }


    @Override
    public void onRemoveTrackFromPlaylist(int position, Track track) {

    }

    protected void handleAlbumAction(int position, Album item, ButtonAction action) {
        // MENU opens the action sheet. Any other action, or a plain tap, opens the album.
        if (action != null && action.equals(ButtonAction.MENU)) {
            SongActionsSheet sheet = new SongActionsSheet();
            sheet.setItem(item);
            sheet.setPosition(position);
            sheet.setListener(this);
            sheet.show(getFragmentManager(), sheet.getTag());
        } else {
            // User playlists go to openUserPlaylist, which does nothing here unless a subclass
            // overrides it.
            if(item.getAlbumType().equals(Album.ALBUM_TYPE_USER_PLAYLIST)) {
                openUserPlaylist(item);
            }else {
                AlbumFragment fragment = new AlbumFragment();
                fragment.setAlbum(item);
                if (getActivity() != null) {
                    addToBackStack(fragment);
                }
            }
        }
    }

    protected void openUserPlaylist(Album album) {
        // Override in user playlist types
    }

    protected void openArtist(Artist item, ButtonAction action) {
        // setArtist comes before the push, because ArtistPageFragment reads the artist when its
        // view is built.
        ArtistPageFragment artistPageFragment = new ArtistPageFragment();
        artistPageFragment.setArtist(item);
        if(getActivity() != null) {
            addToBackStack(artistPageFragment);
        }
    }

    /**
     * The album and track branches of shareItem end here, showing the item dialog with the share
     * URL.
     */
    protected void onItemUpdated(String shareUrl, Object obj) {
        DialogUtils.showItemDialog(getContext(), shareUrl, obj);
    }

    protected void onError(Throwable throwable) {

    }

    @Override
    public void onRename(int playlistIndex, Album album, String title) {
        // The progress shown here is hidden on every path below: no user, a failed token, and the
        // update's success or error.
        showProgress();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        if(user != null) {
            // With forceRefresh false, Firebase returns its cached ID token unless that token has
            // expired.
            Task<GetTokenResult> task = user.getIdToken(false);
            task.addOnCompleteListener(tokenResult -> {
                if (tokenResult.isSuccessful() && tokenResult.getResult() != null) {
                    String idToken = tokenResult.getResult().getToken();

                    // The new title is set on the passed album before the server answers, and
                    // stays set if the update fails.
                    album.setTitle(title);
                    Repositories.getContentRepository().updatePlaylist(idToken, album)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(updated -> {
                        hideProgress();
                        // On success only the row at playlistIndex is refreshed, using the
                        // server's title. If there is no such row (the playlist's own page) or it
                        // no longer holds an Album, nothing changes.
                        Object obj = playlistIndex < adapter.getItemCount() ? adapter.getItem(playlistIndex) : null;
                        if (obj instanceof Album) {
                            ((Album)obj).setTitle(updated.title);
                            adapter.notifyItemChanged(playlistIndex);

                        }
                    }, error -> {
                        hideProgress();
                        error.printStackTrace();
                    });
                } else {
                    hideProgress();
                }
            });
        } else {
            hideProgress();
        }
    }

    @Override
    public void onRemoveAlbumFromPlaylist(int position, Album album) {
        // Nothing is deleted until the user confirms. DeletePlaylistAction then makes the server
        // call and removes the row.
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setMessage("Do you really want to delete playlist?");
        dialog.setListener(new DeletePlaylistAction(this, album, position));
        dialog.show(getFragmentManager(), "SureDialogFragment");
    }

    @Override
    public void onShareItem(Object item) {
        shareItem(item);
    }

    @Override
    public void onWatchVideo(Track item) {
        // Does the same as the VIDEO row button.
        LoginHelper.openTrackVideo(getActivity(), item);
    }


}
