/*
 * Adds resume-scoped listener handling and a few shared helpers to BaseFragment for the media
 * screens. onResume calls attachListeners after the base resume and onPause calls detachListeners
 * before the base pause, so subclasses override only those two hooks. The remaining helpers pick a
 * view for snackbars, sign the user out of Firebase and route the toolbar's navigation button to
 * the activity's back handling.
 */
package pk.valrivik.android.fragments;

import android.view.View;

import com.google.firebase.auth.FirebaseAuth;

import pk.valrivik.android.PlaybackListener;

/**
 * Base of the media screens (playlists, albums, category lists, search, the player). It keeps
 * BaseFragment's item, sheet, playback and navigation handling and adds what these screens share:
 * listeners attached only while resumed, the view snackbars use, and the toolbar's navigation
 * button.
 */
public abstract class BaseMediaFragment extends BaseFragment {

    /**
     * A host that holds the media browser, for screens that need only that.
     */
    public interface MediaPlayerHost extends PlaybackListener {
    }

    /**
     * Sets the screen's click and touch listeners. Runs on every resume; override to add them.
     */
    public void attachListeners() {
    }

    /**
     * Undoes attachListeners. Runs on every pause.
     */
    public void detachListeners() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached after super.onResume(), so the base class's resume work is finished before any
        // listener can fire.
        attachListeners();
    }

    @Override
    public void onPause() {
        // Detached before super.onPause(), the reverse of the order in onResume.
        detachListeners();
        super.onPause();
    }

    /**
     * The fragment's own view, or the activity's content view while the fragment has none.
     */
    protected View getSnackbarView() {
        // Returns null when there is neither a fragment view nor an activity.
        if (getView() == null && getActivity() != null) {
            return getActivity().findViewById(android.R.id.content);
        }
        return getView();
    }

    /**
     * Drops the signed-in session, for screens that found no user.
     */
    protected void clearSession() {
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * The toolbar's navigation button: goes back as the back key does.
     */
    protected void handleNavigationClick() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
