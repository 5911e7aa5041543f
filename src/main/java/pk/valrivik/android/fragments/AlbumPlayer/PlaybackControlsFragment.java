/*
 * Builds the mini-player bar in code and keeps it in step with the activity's media controller.
 * refresh draws the controller's current metadata and state and then registers a callback that
 * forwards later changes to the same two private handlers. onStart calls refresh when a controller
 * already exists and onStop unregisters it, so updates flow only while the fragment is started.
 * The play button and a tap on the bar act on the controller's transport controls or open the
 * full-screen player.
 */
package pk.valrivik.android.fragments.AlbumPlayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brinozo.utilities.ImageLoader;

import pk.valrivik.android.R;
import pk.valrivik.android.activities.FullScreenPlayerActivity;

/**
 * The mini-player bar of the playback screens: cover, title, album and play/pause of the session's
 * track. A tap on the bar opens the full-screen player. BasePlaybackActivity calls refresh() once
 * its browser is connected.
 */
public class PlaybackControlsFragment extends Fragment {

    private ImageButton playPause;
    private TextView title;
    private TextView subtitle;
    private ImageView albumArt;
    /**
     * Remembers the URL of the cover last loaded, so metadata updates that repeat it do not reload
     * the image.
     */
    private String artUrl;

    /**
     * Held in a field so that the same instance can be unregistered in onStop and refresh.
     */
    private final MediaControllerCompat.Callback controllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            PlaybackControlsFragment.this.onPlaybackStateChanged(state);
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            PlaybackControlsFragment.this.onMetadataChanged(metadata);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        // 56 density-independent pixels converted to pixels; for example, at density 2.0 the size
        // is 112.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);

        albumArt = new ImageView(context);
        albumArt.setScaleType(ImageView.ScaleType.CENTER_CROP);
        albumArt.setImageResource(R.drawable.default_albumart);
        root.addView(albumArt, new LinearLayout.LayoutParams(size, size));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setSingleLine(true);
        subtitle = new TextView(context);
        subtitle.setSingleLine(true);
        texts.addView(title);
        texts.addView(subtitle);
        // Zero width with weight 1 lets the text column take all the space between the cover and
        // the button.
        root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        playPause = new ImageButton(context);
        playPause.setImageResource(R.drawable.playerplay);
        playPause.setContentDescription(context.getString(R.string.label_play));
        playPause.setOnClickListener(v -> togglePlayback());
        root.addView(playPause, new LinearLayout.LayoutParams(size, size));

        // Taps on the play button are consumed by the button, so only the rest of the bar opens
        // the full-screen player.
        root.setOnClickListener(v -> openFullScreenPlayer());
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a controller, the bar waits for the external refresh call after the browser
        // connects.
        if (MediaControllerCompat.getMediaController(getActivity()) != null) {
            refresh();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
        if (controller != null) {
            controller.unregisterCallback(controllerCallback);
        }
    }

    /**
     * Shows the activity's media controller's track and state, and follows the controller from
     * then on.
     */
    public void refresh() {
        Activity activity = getActivity();
        MediaControllerCompat controller = activity == null ? null : MediaControllerCompat.getMediaController(activity);
        // This also returns before onCreateView has created the views.
        if (controller == null || playPause == null) {
            return;
        }
        onMetadataChanged(controller.getMetadata());
        onPlaybackStateChanged(controller.getPlaybackState());
        // Unregistering first keeps a single registration when refresh runs both from onStart and
        // after the connection.
        controller.unregisterCallback(controllerCallback);
        controller.registerCallback(controllerCallback);
    }

    private void onMetadataChanged(MediaMetadataCompat metadata) {
        // A null metadata leaves the previous title, subtitle and cover in place.
        if (getActivity() == null || metadata == null) {
            return;
        }
        MediaDescriptionCompat description = metadata.getDescription();
        title.setText(description.getTitle());
        subtitle.setText(description.getSubtitle());
        String url = description.getIconUri() == null ? null : description.getIconUri().toString();
        // A missing icon URI keeps the current cover, and a repeated one skips the reload.
        if (url != null && !url.equals(artUrl)) {
            artUrl = url;
            ImageLoader.loadUriPicasso(getActivity(), description.getIconUri(), albumArt, R.drawable.default_albumart);
        }
    }

    private void onPlaybackStateChanged(PlaybackStateCompat state) {
        if (getActivity() == null || state == null) {
            return;
        }
        // Buffering counts as playing here, matching togglePlayback, so the button shows pause
        // while audio is loading.
        boolean playing = state.getState() == PlaybackStateCompat.STATE_PLAYING
                || state.getState() == PlaybackStateCompat.STATE_BUFFERING;
        playPause.setImageResource(playing ? R.drawable.playerpause : R.drawable.playerplay);
        playPause.setContentDescription(getString(playing ? R.string.label_pause : R.string.label_play));
    }

    /**
     * Playing or buffering pauses; any other state plays.
     */
    private void togglePlayback() {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
        if (controller == null) {
            return;
        }
        PlaybackStateCompat state = controller.getPlaybackState();
        // A null state counts as not playing, so the tap sends play.
        if (state != null && (state.getState() == PlaybackStateCompat.STATE_PLAYING
                || state.getState() == PlaybackStateCompat.STATE_BUFFERING)) {
            controller.getTransportControls().pause();
        } else {
            controller.getTransportControls().play();
        }
    }

    private void openFullScreenPlayer() {
        Intent intent = new Intent(getActivity(), FullScreenPlayerActivity.class);
        // SINGLE_TOP reuses a full-screen player that is already on top instead of stacking
        // another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(getActivity());
        if (controller != null && controller.getMetadata() != null) {
            // The key matches MainActivity's EXTRA_CURRENT_MEDIA_DESCRIPTION. Without metadata the
            // player is started with no description.
            intent.putExtra("com.example.android.uamp.CURRENT_MEDIA_DESCRIPTION", controller.getMetadata().getDescription());
        }
        startActivity(intent);
    }
}
