/*
 * Shows the signed-in user's playlists in a vertical list and lets them create, rename and delete
 * playlists, or add a pending track to one. Each server call first gets a Firebase ID token for
 * the current user. It then calls the content repository on an IO thread and handles the result on
 * the main thread. The loggedIn flag, set in onCreate, decides whether onCreateView builds any
 * view and whether onResume loads data. selectedTrack, set through setSelectedTrack, changes what
 * tapping a playlist does: add the track and then open the playlist, rather than only opening it.
 */
package pk.valrivik.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import pk.valrivik.android.R;
import pk.valrivik.android.activities.BaseDrawerActivity;
import pk.valrivik.android.activities.MainActivity;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;
import pk.valrivik.android.g.ConfirmDialog;
import pk.valrivik.android.g.CreatePlaylistDialog;
import pk.valrivik.android.g.RenamePlaylistDialog;
import pk.valrivik.android.adapters.TrackListAdapter;
import pk.valrivik.android.snackbar.NetworkUtils;
import pk.valrivik.android.snackbar.SnackbarHelper;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.json_models.ErrorMessageModel;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.Track;
import pk.valrivik.android.utils.LoginHelper;

import retrofit2.HttpException;

public class PlaylistFragment extends BaseMediaFragment
        implements CreatePlaylistDialog.CreatePlaylistListener, RenamePlaylistDialog.RenameListener {

    /**
     * Backs the list. loadPlaylists replaces its items, onTitleEntered puts a new playlist first,
     * and onRename updates one row. It is created only in onCreateView when a user is signed in,
     * so it stays null otherwise.
     */
    TrackListAdapter playlistAdapter;
    /**
     * Track waiting to be added to a playlist. While it is non-null, openUserPlaylist adds it
     * instead of just opening the album. addTrackToPlaylist clears it after the server answers,
     * whether the add succeeds or fails.
     */
    private Track selectedTrack;
    private ProgressBar progressBar;
    /**
     * The create-playlist button. loadPlaylists makes it visible only after the playlists load
     * successfully.
     */
    private TextView createPlaylistView;
    /**
     * True only when Firebase had a current user during onCreate. When false, progressBar,
     * playlistAdapter and createPlaylistView are never assigned, which is why onCreateView and
     * onResume skip all view work.
     */
    private boolean loggedIn;

    /**
     * Returns null when the fragment is detached and getContext gives null. Otherwise the context
     * is cast to MainActivity to reach its toolbar.
     */
    private Toolbar getToolbar() {
        BaseDrawerActivity activity = (MainActivity) getContext();
        if (activity != null) {
            return activity.getToolbar();
        }
        return null;
    }

    /**
     * getToolbar is looked up again on each call, so a detached fragment simply skips the logo and
     * title changes.
     */
    private void setupToolbar() {
        if (getToolbar() != null) {
            getToolbar().setLogo(null);
            getToolbar().setTitle("Playlist");
        }
    }

    /**
     * Checks connectivity first, so the dialog never opens offline. The chosen title comes back
     * through onTitleEntered, because this fragment is registered as the dialog's listener.
     */
    private void showCreatePlaylistDialog() {
        if (!NetworkUtils.isConnected(getContext())) {
            SnackbarHelper.showSnackbar(getContext(), getSnackbarView(), "No Internet Connectivity");
            return;
        }
        CreatePlaylistDialog createPlaylistDialog = new CreatePlaylistDialog();
        createPlaylistDialog.setListener(this);
        Bundle args = new Bundle();
        createPlaylistDialog.setArguments(args);
        createPlaylistDialog.show(getChildFragmentManager(), null);
    }

    /**
     * Every failure path hides the progress bar, whether there is no user, the token task fails or
     * the request errors, so the spinner never stays up. Errors show no message. getIdToken(false)
     * reuses the cached token unless it has expired.
     */
    private void loadPlaylists() {
        final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            currentUser.getIdToken(false).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    String idToken = task.getResult().getToken();
                    // retry(3) resubscribes up to three more times after an error, so at most four
                    // attempts are made before the error callback runs.
                    Repositories.getContentRepository().getPlaylists(idToken).retry(3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(albums -> {
                                        // On success the spinner hides, the create button appears
                                        // and the adapter's items are replaced by the loaded
                                        // playlists.
                                        progressBar.setVisibility(View.GONE);
                                        createPlaylistView.setVisibility(View.VISIBLE);
                                        playlistAdapter.updateItems(albums, true);
                                    },
                                    throwable -> {
                                        progressBar.setVisibility(View.GONE);
                                    });
                } else progressBar.setVisibility(View.GONE);
            });
        } else progressBar.setVisibility(View.GONE);
    }

    /**
     * Puts the fragment in add-to-playlist mode. The next playlist the user taps receives this
     * track.
     */
    protected void setSelectedTrack(Track selectedTrack) {
        this.selectedTrack = selectedTrack;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads again on every resume, so returning from an album screen refreshes the list. When
        // offline, only the spinner is hidden and a snackbar is shown.
        if (loggedIn) {
            if (!NetworkUtils.isConnected(getContext())) {
                progressBar.setVisibility(View.GONE);
                SnackbarHelper.showSnackbar(getContext(), getSnackbarView(), "No Internet Connectivity");
            } else loadPlaylists();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so loggedIn is already decided when the view is
        // built.
        final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser == null) {
            if (getActivity() != null) {
                LoginHelper.redirectToLogin(getActivity());
            }
            // With no user, the session is cleared and the method returns early, so
            // setHasOptionsMenu is never reached in that case.
            clearSession();
            loggedIn = false;
            return;
        } else {
            loggedIn = true;
        }
        currentUser.getIdToken(false).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                String idToken = task.getResult().getToken();
                FirebaseInstanceId.getInstance().getToken();
                String accessToken = task.getResult().getToken();
            }
        });

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning null leaves the fragment without a view whenever no user was signed in during
        // onCreate.
        if (loggedIn) {
            View view = inflater.inflate(R.layout.fragment_playlist, container, false);
            progressBar = view.findViewById(R.id.progressBar);

            playlistAdapter = new TrackListAdapter(getActivity(), null);
            playlistAdapter.setLayoutType(TrackListAdapter.ListLayoutType.VerticalList);
            playlistAdapter.setClickListener(this);

            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(playlistAdapter);

            // on clicking create new playlist
            createPlaylistView = view.findViewById(R.id.createNewPlaylistBtn);
            // Opening the dialog goes through showCreatePlaylistDialog, which checks connectivity
            // before anything else.
            createPlaylistView.setOnClickListener(v -> showCreatePlaylistDialog());

            setupToolbar();

            return view;
        }
        return null;
    }

    /**
     * Pushes an AlbumFragment for the album onto the back stack, but only while the fragment is
     * attached to an activity.
     */
    private void openAlbum(Album album) {
        AlbumFragment albumFragment = new AlbumFragment();
        albumFragment.setAlbum(album);
        if (getActivity() != null) {
            addToBackStack(albumFragment);
        }
    }

    /**
     * The dialog receives both the album and its list position, so that onRename can update that
     * exact row afterwards.
     */
    @Override
    public void onRenameAlbum(int position, Album album) {
        if (!NetworkUtils.isConnected(getContext())) {
            SnackbarHelper.showSnackbar(getContext(), getSnackbarView(), "No Internet Connectivity");
            return;
        }
        RenamePlaylistDialog dialog = new RenamePlaylistDialog();
        dialog.setPlaylist(album);
        dialog.setPlaylistIndex(position);
        dialog.setListener(this);
        dialog.show(getChildFragmentManager(), null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * With a pending track, the track is added first and the album opens only after the add
     * succeeds. Without one, the album opens right away.
     */
    @Override
    protected void openUserPlaylist(Album album) {
        if (!NetworkUtils.isConnected(getContext())) {
            SnackbarHelper.showSnackbar(getContext(), getSnackbarView(), "No Internet Connectivity");
            return;
        }
        if (selectedTrack != null) addTrackToPlaylist(album, selectedTrack);
        else openAlbum(album);
    }

    /**
     * On success, selectedTrack is cleared before the album opens, so coming back to the list does
     * not add the track again. On failure, only HTTP errors that carry a body show a snackbar.
     * Other errors, such as a dropped connection, just hide the progress indicator. For example,
     * an error body holding a JSON object with a message field shows that message text.
     */
    private void addTrackToPlaylist(final Album album, final Track track) {
        showProgress();
        final FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            user.getIdToken(false).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    String accessToken = task.getResult().getToken();
                    Repositories.getContentRepository().addTrackToPlaylist(accessToken, String.valueOf(album.getId()), track.getPostPlaylistTrackModel()).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                hideProgress();
                                selectedTrack = null;
                                openAlbum(album);
                            }, throwable -> {
                                if (throwable instanceof HttpException) {
                                    HttpException errorResponse = (HttpException) throwable;
                                    if (errorResponse.response().errorBody() != null) {
                                        try {
                                            // Reading the body with string() can throw
                                            // IOException. That exception, and any
                                            // JsonParseException from Gson, is caught below and
                                            // shows the general message.
                                            String errorStr = Objects.requireNonNull(errorResponse.response().errorBody()).string();
                                            Gson gson = new Gson();
                                            ErrorMessageModel errorMessageModel = gson.fromJson(errorStr, ErrorMessageModel.class);
                                            // An empty body parses to null and one that is not
                                            // JSON throws; both get the general message.
                                            SnackbarHelper.showSnackbar(getContext(), getSnackbarView(), errorMessageModel != null
                                                    ? errorMessageModel.message : "Something went wrong retry later");
                                        } catch (IOException | JsonParseException e) {
                                            SnackbarHelper.showSnackbar(getContext(), getSnackbarView(), "Something went wrong retry later");
                                        }
                                    }
                                }
                                // This runs for every error type, so the progress indicator hides
                                // and the pending track is dropped even when no snackbar was
                                // shown.
                                hideProgress();
                                selectedTrack = null;
                            });
                } else hideProgress();
            });
        } else hideProgress();
    }

    /**
     * Only checks connectivity and asks for confirmation here. The deletion itself is left to
     * DeletePlaylistCallback, which is given this fragment, the album and its position.
     */
    @Override
    public void onRemoveAlbumFromPlaylist(final int position, final Album album) {
        if (!NetworkUtils.isConnected(getContext())) {
            SnackbarHelper.showSnackbar(getContext(), getSnackbarView(), "No Internet Connectivity");
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setMessage("Do you really want to delete playlist?");
        dialog.setListener(new DeletePlaylistCallback(PlaylistFragment.this, album, position));
        dialog.show(getFragmentManager(), "SureDialogFragment");
    }

    /**
     * Called when CreatePlaylistDialog returns a title. The album the server returns is placed
     * first in the list, and notifyDataSetChanged then redraws the whole list.
     */
    @Override
    public void onTitleEntered(String title) {
        showProgress();
        final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            currentUser.getIdToken(false).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    String accessToken = task.getResult().getToken();
                    Repositories.getContentRepository().createPlaylist(accessToken, title).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(album -> {
                                hideProgress();
                                playlistAdapter.addFirstItem(album);
                                playlistAdapter.notifyDataSetChanged();
                                SnackbarHelper.showSnackbar(getContext(), getSnackbarView(), "Playlist created successfully");
                            }, throwable -> {
                                hideProgress();
                                SnackbarHelper.showSnackbar(getContext(), getSnackbarView(), "Playlist create failed retry later");
                            });
                } else hideProgress();
            });
        } else hideProgress();
    }

    /**
     * The new title is set on the passed album before the request is sent, so that object keeps
     * the new name whatever the outcome. On success, the row at position takes the title the
     * server returned, but only if that row still holds an Album. Errors are only printed.
     */
    @Override
    public void onRename(final int position, final Album album, final String name) {
        showProgress();
        final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            currentUser.getIdToken(false).addOnCompleteListener(task -> {
                // Unlike the other token callbacks, this one also checks that the result is
                // non-null before reading the token.
                if (task.isSuccessful() && task.getResult() != null) {
                    String accessToken = task.getResult().getToken();
                    album.setTitle(name);
                    Repositories.getContentRepository().updatePlaylist(accessToken, album).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(updated -> {
                                hideProgress();
                                Object  item = playlistAdapter.getItem(position);
                                if(item instanceof Album){
                                    ((Album)item).setTitle(updated.title);
                                    playlistAdapter.notifyItemChanged(position);
                                }
                            }, throwable -> {
                                hideProgress();
                                throwable.printStackTrace();
                            });
                } else hideProgress();
            });
        } else hideProgress();
    }
}
