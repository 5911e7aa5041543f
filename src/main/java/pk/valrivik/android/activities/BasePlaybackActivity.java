/*
 * Base activity that keeps a playback-controls panel in step with the media session run by
 * PlaybackService. onCreate looks up the controls and builds a MediaBrowserCompat. onStart hides
 * the panel, connects the browser and starts the call-state monitor, and onStop reverses these
 * steps. updatePlaybackControls installs a MediaControllerCompat for the browser's session token,
 * registers the controller callback, and shows or hides the panel according to the derived
 * PlaybackState. pausePlayback and resumePlayback share the pausedByUs flag, so a resume only
 * restarts playback that this class paused itself.
 */
package pk.valrivik.android.activities;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import pk.valrivik.android.PlaybackListener;
import pk.valrivik.android.R;
import pk.valrivik.android.utils.LogHelper;
import pk.valrivik.android.callstate.CallStateMonitor;
import pk.valrivik.android.fragments.AlbumPlayer.PlaybackControlsFragment;
import pk.valrivik.android.services.PlaybackService;


public abstract class BasePlaybackActivity extends BaseDrawerActivity implements PlaybackListener {
    static final String TAG = LogHelper.makeTag(BasePlaybackActivity.class);
    private PlaybackControlsFragment playbackControls;
    private MediaBrowserCompat mediaBrowser;
    /**
     * Set only by pausePlayback after it sends pause, and cleared by resumePlayback after it sends
     * play; this stops resumePlayback from starting playback that was paused some other way.
     */
    boolean pausedByUs = false;
    private final MediaBrowserCompat.ConnectionCallback browserCallback = new BrowserConnectionCallback(this);
    private final MediaControllerCompat.Callback controllerCallback = new ControllerCallback(this);
    private FrameLayout controlsContainer;
    /**
     * Started in onStart and stopped in onStop, so it only runs while the activity is between
     * those two calls.
     */
    CallStateMonitor callStateMonitor = new CallStateMonitor(this, new CallRingingListener(this),
            new CallOffHookListener(this), new CallIdleListener(this));

    void connectMediaBrowser() {
        // mediaBrowser is built in onCreate, which always runs before onStart, so it is non-null
        // here; a browser that is already connected is left alone rather than connected twice.
        if (!mediaBrowser.isConnected()) {
            mediaBrowser.connect();
        }
    }

    void disconnectMediaBrowser() {
        mediaBrowser.disconnect();
    }

    // Called by the browser connection callback once the session is available
    void updatePlaybackControls() throws RemoteException {
        // When neither the fragment nor its container exists in this layout, the method returns
        // before touching the controller, so activities without the panel skip everything below.
        boolean areFragmentsAvailable = findControls();
        if (!areFragmentsAvailable) return;
        registerControllerCallback();
        // For example, a session in STATE_BUFFERING maps to Paused in getPlaybackState, counts as
        // active and shows the panel; a missing controller or missing metadata maps to None and
        // hides it.
        if (isPlaybackActive()) {
            Log.d("BASEACTIVITY", "SHOW 2");
            showControls();
        } else {
            Log.d("BASEACTIVITY", "HIDE 2");
            hideControls();
        }
        if (playbackControls != null) {
            playbackControls.refresh();
        }
        // Subclass hook; it runs last, after the panel visibility and the fragment refresh are
        // settled.
        onControlsUpdated();
    }

    /**
     * Reuses the installed controller unless none exists or its getSessionToken() differs from the browser's
     * token. In that case a new controller replaces it.
     */
    MediaControllerCompat getOrCreateMediaController() throws RemoteException {
        MediaSessionCompat.Token token = mediaBrowser.getSessionToken();
        MediaControllerCompat mediaController = getSupportMediaController();
        if (mediaController==null || mediaController.getSessionToken()!=token) {
            mediaController = new MediaControllerCompat(BasePlaybackActivity.this, token);
            setMediaController(mediaController);
        }
        return mediaController;
    }

    BasePlaybackActivity.PlaybackState getPlaybackState() {
        // Any missing piece (no controller on the activity, no metadata, or no playback state)
        // yields None, so callers never need to null-check the controller themselves.
        if (MediaControllerCompat.getMediaController(BasePlaybackActivity.this) == null
                || MediaControllerCompat.getMediaController(BasePlaybackActivity.this).getMetadata() == null
                || MediaControllerCompat.getMediaController(BasePlaybackActivity.this).getPlaybackState() == null) {
            Log.d("BASEACTIVITY", "getMediaPlaybackState().toString()");
            return PlaybackState.None;
        }

        switch (MediaControllerCompat.getMediaController(BasePlaybackActivity.this).getPlaybackState().getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                return PlaybackState.Playing;
            case PlaybackStateCompat.STATE_PAUSED:
                return PlaybackState.Paused;
            case PlaybackStateCompat.STATE_NONE:
                return PlaybackState.None;
            case PlaybackStateCompat.STATE_STOPPED:
                return PlaybackState.Stopped;
            // Every other session state, such as buffering, connecting or error, is reported as
            // Paused.
            default:
                return PlaybackState.Paused;
        }
    }

    protected void hideControls() {
        // Refreshes both fields first; the panel is hidden only when both the fragment and its
        // container were found.
        findControls();
        if (playbackControls != null && controlsContainer != null)
            controlsContainer.setVisibility(View.GONE);
    }

    protected boolean isPlaybackActive() {
        switch (getPlaybackState()) {
             case Playing:
             case Paused:
                 Log.d("BASEACTIVITY", getPlaybackState().toString());
                 return true;
            case Stopped:
            case None:
                return false;
            default:
                return false;
        }
    }

    public void pausePlayback() {
        // Only a Playing session is paused; Paused, Stopped and None do nothing, and the Playing
        // case falls through into the empty default.
        switch (getPlaybackState()) {
            case Playing:
                MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(BasePlaybackActivity.this);
                if (mediaController != null) {
                    mediaController.getTransportControls().pause();
                    // Set only when pause was actually sent, so a missing controller leaves the
                    // flag unchanged.
                    pausedByUs = true;
                }
            default:
        }
    }

    public void resumePlayback() {
        Log.d("IDLE", getPlaybackState().toString());
        switch (getPlaybackState()) {
            case Paused:
            MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(BasePlaybackActivity.this);
                // Plays only when the session is Paused and this class caused that pause; the flag
                // is then cleared, so a later resume does nothing until pausePlayback runs again.
                if (mediaController != null && pausedByUs) {
                    Log.d("IDLE", String.valueOf(pausedByUs));
                    mediaController.getTransportControls().play();
                    pausedByUs = false;
                }
            default:
        }
    }

    void registerControllerCallback() throws RemoteException {
        // Goes through getOrCreateMediaController, so the activity's controller is first replaced
        // by one on the browser's current token when needed.
        getOrCreateMediaController().registerCallback(controllerCallback);
    }

    void setupControls() {
        findControls();
        createMediaBrowser();
    }

    boolean findControls() {
        PlaybackControlsFragment fragment = (PlaybackControlsFragment)
                getFragmentManager().findFragmentById(R.id.fragment_playback_controls);
        // Returns false only when both the fragment and its container are absent; if just one is
        // present the method still returns true and the other field becomes null.
        if (fragment == null && findViewById(R.id.fragment_playback_controls_container) == null) {
            return false;
        }
        playbackControls = (PlaybackControlsFragment)
                getFragmentManager().findFragmentById(R.id.fragment_playback_controls);
        controlsContainer = findViewById(R.id.fragment_playback_controls_container);
        return true;
    }

    void createMediaBrowser() {
        // Binds to PlaybackService with browserCallback and no root hints; the actual connect
        // happens later, in onStart.
        mediaBrowser = new MediaBrowserCompat(
                this, new ComponentName(this, PlaybackService.class), browserCallback, null);
    }

    protected void showControls() {
        // Unlike hideControls, the panel is shown whenever its container exists, even if the
        // fragment was not found.
        findControls();
        if ( controlsContainer != null) {
            controlsContainer.setVisibility(View.VISIBLE);
        }
    }

    void unregisterControllerCallback() {
        try {
            // Each call may replace the controller when its token differs from the browser's; any
            // exception from the lookup or from unregisterCallback is dropped, so onStop still
            // reaches disconnectMediaBrowser.
            if (getOrCreateMediaController() != null) {
                getOrCreateMediaController().unregisterCallback(controllerCallback);
            }
        } catch (Exception ex) {}
    }

    @Override
    public MediaBrowserCompat getMediaBrowser() {
        return mediaBrowser;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG, "Activity onCreate");

        setupControls();
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogHelper.log(BasePlaybackActivity.class, "Activity onStart");

        // The panel starts hidden each time the activity becomes visible and is shown again only
        // through updatePlaybackControls.
        hideControls();
        connectMediaBrowser();
        callStateMonitor.start();
    }

    @Override
    protected void onStop() {
        super.onStop();

        Log.d(TAG, "Activity onStop");
        callStateMonitor.stop();

        // The callback is removed before the browser disconnects, because getOrCreateMediaController
        // reads the token from mediaBrowser.getSessionToken().
        unregisterControllerCallback();

        disconnectMediaBrowser();
    }


    protected void onControlsUpdated() {

    }

    /**
     * Hook for subclasses. It runs once the browser is connected, after updatePlaybackControls.
     */
    protected void onMediaControllerConnected() {
    }

    /**
     * Simplified view of the session state, used to decide panel visibility; getPlaybackState
     * holds the mapping from PlaybackStateCompat.
     */
    enum PlaybackState {
        Playing,
        Paused,
        Stopped,
        None
    }
}
