/*
 * Supplies pages for a RecyclerView, one per track, each showing the cover, like and dislike
 * counts and a play or equalizer icon. Two lists are kept in parallel. tracks sets the item count
 * and the binding, while mediaItems, read at the same adapter position, is what a cover or play
 * click asks the activity's MediaControllerCompat to play. The playback icon comes from that
 * controller's current state and from whether the bound track is the one playing. The click
 * handlers check the network and then report to a PlayerPagerListener. They read several static
 * fields of FullScreenPlayerActivity and AlbumFragment, so those must be set before items are
 * created or clicked.
 */
package pk.valrivik.android.playerpager;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.res.TintHelper;

import com.brinozo.utilities.ImageLoader;

import pk.valrivik.android.R;
import pk.valrivik.android.activities.FullScreenPlayerActivity;
import pk.valrivik.android.fragments.AlbumPlayer.AlbumFragment;
import pk.valrivik.android.rest_api_client.MediaIdUtils;
import pk.valrivik.android.rest_api_client.models.Track;
import pk.valrivik.android.snackbar.NetworkUtils;
import pk.valrivik.android.snackbar.SnackbarHelper;

public class PlayerPagerAdapter extends RecyclerView.Adapter<PlayerPagerAdapter.PlayerPagerViewHolder> {

    /**
     * Both tint lists are loaded lazily by getEqualizerDrawable on first use and reused for every
     * later bind. They are never reloaded.
     */
    private ColorStateList primaryTextColor;
    private ColorStateList accentColor;

    /**
     * A position equal to tracks.size() returns the element at size - 1. For example, with 3
     * tracks, position 3 gives the track at index 2. Positions below size return their own track.
     */
    public Track getTrackAt(int position) {
        if (position < tracks.size()) {
            return tracks.get(position);
        } else {
            return tracks.get(position - 1);
        }
    }


    public Track getTrack(int position) {
        return tracks.get(position);
    }

    public interface PlayerPagerListener {
        void onItemClicked(int position, Track track);

        void onLike(int position, Track track);

        void onDislike(int position, Track track);

        void onDownload(int position, Track track);
    }

    /**
     * Read by onClick at the holder's adapter position, so for a playable click it needs an entry
     * at every position the tracks list has.
     */
    private List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
    /**
     * Sets getItemCount and drives every bind. Replacing it through setTracks also refreshes the
     * whole list.
     */
    private List<Track> tracks = new ArrayList<>();
    private PlayerPagerListener listener;

    /**
     * Stores the caller's list reference and does not notify the adapter, since this list only
     * affects click handling, not what is drawn.
     */
    public void setMediaItems(List<MediaBrowserCompat.MediaItem> mediaItems) {
        this.mediaItems = mediaItems;
    }

    public void setListener(PlayerPagerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(PlayerPagerViewHolder holder, int position) {
        Track track = tracks.get(position);
        holder.likeButton.setText(String.valueOf(track.getLikes()));
        holder.dislikeButton.setText(String.valueOf(track.getDislikes()));
        ImageLoader.setUrlWithPlaceholder(holder.itemView.getContext(), track.getAlbum().getCoverUrl(), holder.coverImage, R.drawable.default_albumart);
        // The item view's context must be an Activity, because the media controller is looked up
        // from it.
        int activityPlaybackState = resolvePlaybackState((Activity) holder.itemView.getContext(), track);
        // Playing gives an animated accent equalizer and paused gives a static one. Stopped, which
        // covers a track that is not the current one, and none, which covers no state or an error,
        // both fall back to the plain play icon.
        if (activityPlaybackState == PlaybackStateCompat.STATE_PLAYING || activityPlaybackState == PlaybackStateCompat.STATE_PAUSED) {
            holder.playButton.setImageDrawable(getEqualizerDrawable(holder.itemView.getContext(), activityPlaybackState));
        } else {
            holder.playButton.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.v2_ic_play_button_36dp));
        }
        // The icon is set on the top compound drawable, above the count text. The accent variant
        // marks the user's current choice.
        if (track.isLiked()) {
            holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(null, TintHelper.getLikeAccentIcon(holder.itemView.getContext()), null, null);
        } else {
            holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(null, TintHelper.getLikeIcon(holder.itemView.getContext()), null, null);
        }
        if (track.isDisliked()) {
            holder.dislikeButton.setCompoundDrawablesWithIntrinsicBounds(null, TintHelper.getDislikeAccentIcon(holder.itemView.getContext()), null, null);
        } else {
            holder.dislikeButton.setCompoundDrawablesWithIntrinsicBounds(null, TintHelper.getDislikeIcon(holder.itemView.getContext()), null, null);
        }
        // Offline tracks get no like, dislike or download actions. Every branch resets both states
        // because holders are recycled between tracks.
        if (track.isOffline()) {
            holder.likeButton.setClickable(false);
            holder.likeButton.setEnabled(false);
            holder.dislikeButton.setClickable(false);
            holder.dislikeButton.setEnabled(false);
            holder.actionButtonsContainer.setVisibility(View.GONE);
        } else {
            holder.likeButton.setClickable(true);
            holder.likeButton.setEnabled(true);
            holder.dislikeButton.setClickable(true);
            holder.dislikeButton.setEnabled(true);
            holder.actionButtonsContainer.setVisibility(View.VISIBLE);
        }
    }

    public void setTracks(List<Track> tracks) {
        this.tracks = tracks;
        notifyDataSetChanged();
    }

    @Override
    public PlayerPagerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself. The parent is still
        // passed so layout params from the XML are kept.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fullscreen_player_pager, parent, false);
        ConstraintLayout constraintLayout = view.findViewById(R.id.testsize);
        ViewGroup.LayoutParams layoutParams = constraintLayout.getLayoutParams();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Reads the display through the static FullScreenPlayerActivity.currentActivity, which
        // must be non-null whenever a holder is created.
        FullScreenPlayerActivity.currentActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;

        // Integer division, so an odd width rounds down. For example, 1081 px gives 540.
        layoutParams.width = deviceWidth / 2;

        constraintLayout.setLayoutParams(layoutParams);
        return new PlayerPagerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return tracks.size();
    }


    /**
     * Looks up every subview once. The click handlers resolve the track at click time, so a
     * recycled holder always acts on its current item.
     */
    class PlayerPagerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView coverImage;
        private ImageButton playButton;
        private Button likeButton;
        private Button dislikeButton;
        private Button downloadButton;
        private LinearLayout actionButtonsContainer;

        public PlayerPagerViewHolder(View view) {
            super(view);
            // The cover container and the play button share this holder's onClick, so both start
            // playback.
            view.findViewById(R.id.item_fullscreen_player_pager_cover_container).setOnClickListener(this);
            coverImage = view.findViewById(R.id.item_fullscreen_player_pager_cover);
            playButton = view.findViewById(R.id.item_fullscreen_player_pager_play_playing_button);
            likeButton = view.findViewById(R.id.item_fullscreen_player_pager_likeBtn);
            dislikeButton = view.findViewById(R.id.item_fullscreen_player_pager_dislikeBtn);
            downloadButton = view.findViewById(R.id.item_fullscreen_player_pager_downloadBtn);
            actionButtonsContainer = view.findViewById(R.id.item_fullscreen_player_pager_action_btns_container);

            // bind listeners
            playButton.setOnClickListener(this);
            likeButton.setOnClickListener(v -> {
                // The snackbar appears only when the network is down and
                // AlbumFragment.isFragmentShown is true. When offline with that flag false, the
                // click still reaches the listener.
                if (!NetworkUtils.isNetworkAvailable(FullScreenPlayerActivity.appContext) && AlbumFragment.isFragmentShown) {
                    SnackbarHelper.showSnackbar(FullScreenPlayerActivity.appContext, view, "No Internet Connectivity");
                } else {
                    if (listener != null && getAdapterPosition() >= 0) {
                        // The track is read at the holder's current adapter position, not the
                        // position it was bound with. A holder with none (-1) does nothing, as in
                        // onClick.
                        listener.onLike(getAdapterPosition(), tracks.get(getAdapterPosition()));
                    }
                }
            });
            // Same guard and position rules as the like button.
            dislikeButton.setOnClickListener(v -> {
                if (!NetworkUtils.isNetworkAvailable(FullScreenPlayerActivity.appContext) && AlbumFragment.isFragmentShown) {
                    SnackbarHelper.showSnackbar(FullScreenPlayerActivity.appContext, view, "No Internet Connectivity");
                } else {
                    if (listener != null && getAdapterPosition() >= 0) {
                        listener.onDislike(getAdapterPosition(), tracks.get(getAdapterPosition()));
                    }
                }
            });
            // Same guard and position rules as the like button.
            downloadButton.setOnClickListener(v -> {
                if (!NetworkUtils.isNetworkAvailable(FullScreenPlayerActivity.appContext) && AlbumFragment.isFragmentShown) {
                    SnackbarHelper.showSnackbar(FullScreenPlayerActivity.appContext, view, "No Internet Connectivity");
                } else {
                    if (listener != null && getAdapterPosition() >= 0) {
                        listener.onDownload(getAdapterPosition(), tracks.get(getAdapterPosition()));
                    }
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(FullScreenPlayerActivity.appContext) && AlbumFragment.isFragmentShown) {
                SnackbarHelper.showSnackbar(FullScreenPlayerActivity.appContext, itemView, "No Internet Connectivity");
            } else {
                int position = getAdapterPosition();
                // getAdapterPosition() is -1 (NO_POSITION) while the holder has no valid position,
                // for example during a data refresh.
                if (position < 0) return;

                // A null or non-playable media item ends the click silently, so onItemClicked is
                // not reached either.
                MediaBrowserCompat.MediaItem mediaItem = mediaItems.get(position);
                if (mediaItem == null || !mediaItem.isPlayable()) return;

                (MediaControllerCompat.getMediaController((Activity) v.getContext()))
                        .getTransportControls()
                        .playFromMediaId(mediaItem.getMediaId(), null);

                // Reported only after the playback request has been sent to the media controller.
                listener.onItemClicked(getAdapterPosition(), tracks.get(getAdapterPosition()));
            }
        }
    }

    /**
     * Returns the index of the first item whose extracted media id equals mediaId. If none
     * matches, it returns mediaItems.size(), so callers must compare the result against the size.
     * Items with a null media id are skipped but still counted.
     */
    public int indexOfMediaId(String mediaId) {
        int index = 0;
        for (MediaBrowserCompat.MediaItem item : mediaItems) {
            if (item.getDescription().getMediaId() != null) {
                // mediaId must be non-null, since equals is called on it. It is compared with the
                // value extracted from each item's id, not with the raw id.
                if (mediaId.equals(MediaIdUtils.extractValue(item.getDescription()
                        .getMediaId()))) {
                    break;
                }
            }
            index++;
        }
        return index;
    }

    /**
     * A track that is not the one playing reports STOPPED whatever the controller says, so only
     * the current track shows an equalizer.
     */
    private int resolvePlaybackState(Activity activity, Track track) {
        if (!MediaIdUtils.isTrackPlaying(activity, track)) return PlaybackStateCompat.STATE_STOPPED;

        return getPlaybackState(activity);
    }

    /**
     * The activity must have a media controller set. A null state or ERROR maps to NONE, PLAYING
     * stays PLAYING, and every other state maps to PAUSED. For example, BUFFERING gives PAUSED and
     * so a static equalizer.
     */
    private int getPlaybackState(Activity activity) {
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
        PlaybackStateCompat stateCompat = mediaController.getPlaybackState();
        if (stateCompat == null || stateCompat.getState() == PlaybackStateCompat.STATE_ERROR) {
            return PlaybackStateCompat.STATE_NONE;
        }
        switch (stateCompat.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
                return PlaybackStateCompat.STATE_PLAYING;
            default:
                return PlaybackStateCompat.STATE_PAUSED;
        }
    }


    /**
     * Colors are read from the given context's resources once and then reused by
     * getEqualizerDrawable.
     */
    private void loadColors(Context context) {
        primaryTextColor = ColorStateList.valueOf(context.getResources().getColor(R.color.text_color_primary));
        accentColor = ColorStateList.valueOf(context.getResources().getColor(R.color.colorAccent));
    }

    private Drawable getEqualizerDrawable(Context context, int state) {
        if (primaryTextColor == null || accentColor == null) {
            loadColors(context);
        }

        Drawable drawable;
        switch (state) {
            case PlaybackStateCompat.STATE_PAUSED:
                drawable = ContextCompat.getDrawable(context, R.drawable.v2_ic_equalizer1_white_36dp);
                DrawableCompat.setTintList(drawable, primaryTextColor);
                return drawable;

            // The resource must be an animation drawable for this cast. start() begins the frame
            // animation as soon as the drawable is returned.
            case PlaybackStateCompat.STATE_PLAYING:
                AnimationDrawable equalizer = (AnimationDrawable) ContextCompat
                        .getDrawable(context, R.drawable.v2_ic_equalizer_white_36dp);
                DrawableCompat.setTintList(equalizer, accentColor);
                equalizer.start();
                return equalizer;

            // Any other state gives null, but onBindViewHolder only calls this for PLAYING or
            // PAUSED.
            default:
                return null;
        }
    }
}
