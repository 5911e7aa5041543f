/*
 * Deletes a user playlist once a ConfirmDialog is answered yes. It gets the signed-in user's
 * Firebase ID token, asks the content repository to delete the album, then removes the row at the
 * saved position from the fragment's adapter. Progress on the host fragment is shown before the
 * token request and hidden on each outcome.
 */
package pk.valrivik.android.fragments;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import com.google.android.gms.tasks.Task;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pk.valrivik.android.g.ConfirmDialog;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.snackbar.SnackbarHelper;

class DeletePlaylistAction implements ConfirmDialog.ConfirmListener {
    /**
     * The fragment, album and row index are captured when the dialog opens and are used unchanged
     * when it is answered.
     */
    final BaseFragment fragment;
    final Album album;
    final int position;

    DeletePlaylistAction(BaseFragment fragment, Album album, int position) {
        this.fragment = fragment;
        this.album = album;
        this.position = position;
    }

    @Override
    public void onYes() {
        fragment.showProgress();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if(user != null) {
            Task<GetTokenResult> task = user.getIdToken(false);
            task.addOnCompleteListener(tokenResult -> {
                // Without a token nothing is sent to the server. The else branch only hides
                // progress and shows no message.
                if (tokenResult.isSuccessful()) {
                    String idToken = tokenResult.getResult().getToken();
                    Repositories.getContentRepository().deletePlaylist(idToken, album)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(albumModel -> {
                        fragment.hideProgress();
                        // The row is removed locally only after the server delete succeeds. On
                        // the playlist's own page (AlbumFragment) this adapter holds no rows, so
                        // there is none to remove.
                        if (position < fragment.adapter.getItemCount()) {
                            fragment.adapter.removeItem(position);
                            fragment.adapter.notifyDataSetChanged();
                        }
                        SnackbarHelper.showSnackbar(fragment.getContext(), fragment.getView(), "Playlist deleted successfully");
                    }, throwable -> {
                        fragment.hideProgress();
                        SnackbarHelper.showSnackbar(fragment.getContext(), fragment.getView(), "Something went wrong please retry later");
                    });

                } else {
                    fragment.hideProgress();
                }
            });
        } else {
            fragment.hideProgress();
        }
    }

    @Override
    public void onNo() {

    }
}
