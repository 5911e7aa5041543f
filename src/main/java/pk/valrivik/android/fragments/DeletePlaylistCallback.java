/*
 * Deletes one user playlist after the user confirms. On a yes answer it gets the signed-in
 * Firebase user's ID token and sends a delete request for the album through the content
 * repository. When that succeeds it removes the row at the stored position from the fragment's
 * playlistAdapter and shows a snackbar. The album and position are fixed when the callback is
 * built, and a no answer does nothing.
 */
package pk.valrivik.android.fragments;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pk.valrivik.android.g.ConfirmDialog;
import pk.valrivik.android.snackbar.SnackbarHelper;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.models.Album;

class DeletePlaylistCallback implements ConfirmDialog.ConfirmListener
{
    final Album album;
    final PlaylistFragment fragment;
    /**
     * Row index handed to playlistAdapter.removeItem once the server confirms; it is used as
     * given, with no lookup of the album in the adapter.
     */
    final int position;

    DeletePlaylistCallback(PlaylistFragment fragment, Album album, int position)
    {
        this.fragment= fragment;
        this.album = album;
        this.position = position;
    }

    /**
     * Declining touches neither the server nor the list, and no progress is shown.
     */
    @Override
    public void onNo()
    {
    }

    @Override
    public void onYes() {
        // Progress is shown before any checks. Each path below, whether no user, a failed task,
        // success or error, ends with hideProgress.
        fragment.showProgress();
        FirebaseUser user = FirebaseAuth.getInstance()
                .getCurrentUser();
        if(user!=null) {
            // getIdToken(false) asks for the current token without forcing a refresh. The listener
            // runs once the task finishes, whether it succeeded or failed.
            user.getIdToken(false).addOnCompleteListener(task -> {
                if(task.isSuccessful()){
                    String token = task.getResult().getToken();
                    // subscribeOn(io) keeps the network call off the main thread, and
                    // observeOn(mainThread) brings the result back there, because the adapter, the
                    // views and the snackbar must be touched on the UI thread.
                    Repositories.getContentRepository()
                            .deletePlaylist(token, album)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(model -> {
                                fragment.hideProgress();
                                // The item is removed from playlistAdapter only after the server call
                                // succeeds. On error the list stays as it was.
                                fragment.playlistAdapter.removeItem(position);
                                fragment.playlistAdapter.notifyDataSetChanged();
                                SnackbarHelper.showSnackbar(fragment.getContext(), fragment.getView(), "Playlist deleted successfully");
                            }, throwable -> {
                                fragment.hideProgress();
                                SnackbarHelper.showSnackbar(fragment.getContext(), fragment.getView(), "Something went wrong please retry later");
                            });
                } else {
                    // A failed token task only hides progress and shows no snackbar, unlike the
                    // server-error branch.
                    fragment.hideProgress();
                }
            });
        } else {
            // With no signed-in user the dialog just clears progress, with no message.
            fragment.hideProgress();
        }
    }
}
