/*
 * Row for albums, artists, tracks and media-session queue entries that marks the session's current
 * entry with an equalizer. create inflates the row and caches its views, while the constructor
 * wires the download, video and menu buttons to report the bound item with a ButtonAction. The
 * with* setters configure the holder before bind. bind branches on the item's runtime type. For
 * tracks and queue entries it asks the activity's MediaControllerCompat for the play state, which
 * chooses between index number and equalizer and sets the title colour. The tint lists are static,
 * shared by all instances and loaded lazily.
 */
package pk.valrivik.android.adapters.holders;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.brinozo.utilities.ImageLoader;

import pk.valrivik.android.R;
import pk.valrivik.android.adapters.ItemActionListener;
import pk.valrivik.android.bsviews.BSDownloadProgressBar;
import pk.valrivik.android.rest_api_client.MediaIdUtils;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.Artist;
import pk.valrivik.android.rest_api_client.models.Track;

/**
 * Row for albums, artists, tracks and the player's queue items, with optional video, download and
 * menu buttons and an equalizer for the track that is current in the media session.
 */
public class TrackListViewHolder extends BaseViewHolder
        implements View.OnClickListener {

    /**
     * Passed as the third listener argument to say which row button was tapped; a tap on the row
     * itself passes null.
     */
    public enum ButtonAction {
        VIDEO, DOWNLOAD, MENU;
    }

    /**
     * How a track row fills its leading slot: its one-based position or its album cover.
     */
    public enum TrackIndexMode {

        NUMBER, IMAGE;
    }

    /**
     * Shared by every instance and loaded on the first equalizer request; the queue branch reads
     * them for the title colour after that call.
     */
    private static ColorStateList primaryColor, accentColor;

    private Class itemClass;
    private Activity activity;
    private Object item;
    private ItemActionListener listener;
    /**
     * False by default, which hides the menu and download buttons on track rows.
     */
    private boolean downloadEnabled;
    /**
     * Null by default; a track row then shows neither an index nor a cover.
     */
    private TrackIndexMode indexMode;

    private TextView indexNumberView, titleView, subtitleView;
    private ImageView coverView;
    private BSDownloadProgressBar downloadProgress;
    private ImageButton videoButton, menuButton;
    private ImageView equalizerView;

    /**
     * The button listeners are set here, before create assigns listener and before bind sets item;
     * the lambdas read those fields only when tapped, so they see the latest bind.
     */
    private TrackListViewHolder(View itemView) {
        super(itemView);

        downloadProgress = itemView.findViewById(R.id.list_download_btn);
        videoButton = itemView.findViewById(R.id.list_video_btn);
        menuButton = itemView.findViewById(R.id.ctx_menu_btn);

        downloadProgress.setOnClickListener(view -> listener.onItemEvent(getAdapterPosition(), item, ButtonAction.DOWNLOAD));

        videoButton.setOnClickListener(view -> listener.onItemEvent(getAdapterPosition(), item, ButtonAction.VIDEO));

        menuButton.setOnClickListener(view -> listener.onItemEvent(getAdapterPosition(), item, ButtonAction.MENU));
    }

    public static TrackListViewHolder create(final Activity activity,
                                             ViewGroup parent, ItemActionListener listener) {

        // attachToRoot false so the RecyclerView attaches the row itself.
        final View itemView = LayoutInflater.from(activity)
                .inflate(R.layout.listview_item_list, parent, false);

        TrackListViewHolder holder = new TrackListViewHolder(itemView);
        holder.listener = listener;
        holder.activity = activity;
        holder.indexNumberView = itemView.findViewById(R.id.listIndexNumber);
        holder.titleView = itemView.findViewById(R.id.title);
        holder.subtitleView = itemView.findViewById(R.id.subtitle);
        holder.coverView = itemView.findViewById(R.id.image);
        holder.equalizerView = itemView.findViewById(R.id.itemEqualizer);

        itemView.setOnClickListener(holder);

        return holder;
    }

    /**
     * Wraps each colour resource in a single-state ColorStateList for use as a tint and a text
     * colour.
     */
    private static void loadColors(Context context) {

        primaryColor = ColorStateList.valueOf(
                context.getResources().getColor(R.color.text_color_primary));

        accentColor = ColorStateList.valueOf(
                context.getResources().getColor(R.color.colorAccent));
    }

    /**
     * Returns a still equalizer tinted with the primary colour for STATE_PAUSED and a started
     * animated equalizer tinted with the accent colour for STATE_PLAYING. Any other state gives
     * null, which clears the image in the queue branch.
     */
    private static Drawable getEqualizerDrawable(Context context, int state) {

        // Loaded on the first call; the colours are then reused by every later call, whatever
        // context is passed.
        if (primaryColor == null || accentColor == null) {
            loadColors(context);
        }

        if (state == PlaybackStateCompat.STATE_PAUSED) {

            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.v2_ic_equalizer1_white_36dp);

            if (drawable != null) {
                DrawableCompat.setTintList(drawable, primaryColor);
            }

            return drawable;

        } else if (state == PlaybackStateCompat.STATE_PLAYING) {

            // start() begins the frame animation; without it only the first frame would show.
            AnimationDrawable drawable =
                    (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.v2_ic_equalizer_white_36dp);

            if (drawable != null) {
                DrawableCompat.setTintList(drawable, accentColor);
                drawable.start();
            }

            return drawable;
        }

        return null;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onItemEvent(getAdapterPosition(), item, null);
        }
    }

    /**
     * Returns this so calls chain after create, e.g.
     * create(...).withDownloadEnabled(true).withIndexMode(TrackIndexMode.NUMBER).
     */
    public TrackListViewHolder withDownloadEnabled(boolean enabled) {
        this.downloadEnabled = enabled;
        return this;
    }

    public TrackListViewHolder withIndexMode(TrackIndexMode mode) {
        this.indexMode = mode;
        return this;
    }

    public TrackListViewHolder withItemClass(Class itemClass) {

        this.itemClass = itemClass;
        return this;
    }

    @Override
    public void bind(int position, Object item) {

        // Stored first, so clicks report this item whichever branch, if any, matches.
        this.item = item;

        if (item instanceof Album) {
            Album album = (Album) item;

            titleView.setText(album.getTitle());
            subtitleView.setVisibility(View.GONE);
            coverView.setVisibility(View.VISIBLE);
            equalizerView.setVisibility(View.INVISIBLE);
            ImageLoader.loadUrlWithPlaceholder(activity, album.getCoverUrl(),
                    coverView, R.drawable.default_albumart,
                    ImageLoader.ImageSize.SMALL);

            videoButton.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.GONE);

            // The menu is hidden for typed albums other than user playlists and shown for the rest,
            // an album with a null type included.
            if (album.getAlbumType() != null
                    && !album.getAlbumType().equals(Album.ALBUM_TYPE_USER_PLAYLIST)) {
                menuButton.setVisibility(View.GONE);
            } else {
                menuButton.setVisibility(View.VISIBLE);
            }

        } else if (item instanceof Artist) {
            // Artist rows hide the subtitle and every button, showing only the name and cover.
            Artist artist = (Artist) item;

            titleView.setText(artist.getName());
            subtitleView.setVisibility(View.GONE);
            coverView.setVisibility(View.VISIBLE);
            equalizerView.setVisibility(View.INVISIBLE);
            ImageLoader.loadUrlWithPlaceholder(activity, artist.getCoverUrl(),
                    coverView, R.drawable.default_artistart,
                    ImageLoader.ImageSize.SMALL);

            videoButton.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.GONE);
            menuButton.setVisibility(View.GONE);

        } else if (item instanceof MediaMetadataCompat || item instanceof MediaBrowserCompat.MediaItem) {
            // A row of the player's queue: the media description's title and subtitle, its index
            // or the equalizer when it is the session's item, and no buttons (there is no track to
            // act on).
            MediaDescriptionCompat description = item instanceof MediaMetadataCompat
                    ? ((MediaMetadataCompat) item).getDescription() : ((MediaBrowserCompat.MediaItem) item).getDescription();
            titleView.setText(description.getTitle());
            subtitleView.setText(description.getSubtitle());
            subtitleView.setVisibility(View.VISIBLE);
            coverView.setVisibility(View.GONE);
            videoButton.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.GONE);
            menuButton.setVisibility(View.GONE);

            int playState = getMediaPlayState(activity, description.getMediaId());
            // Playing or paused counts as current: e.g. paused on the third entry (position 2)
            // shows the still equalizer in place of '3' and the title in the primary colour.
            boolean current = playState == PlaybackStateCompat.STATE_PLAYING
                    || playState == PlaybackStateCompat.STATE_PAUSED;
            // The number is set on every bind, even when it is hidden, so it is ready once the
            // entry stops being current.
            indexNumberView.setText(String.valueOf(position + 1));
            indexNumberView.setVisibility(current ? View.INVISIBLE : View.VISIBLE);
            equalizerView.setImageDrawable(getEqualizerDrawable(activity, playState));
            equalizerView.setVisibility(current ? View.VISIBLE : View.INVISIBLE);
            // The static colours were loaded by the getEqualizerDrawable call just above, so this
            // read comes after them.
            titleView.setTextColor(playState == PlaybackStateCompat.STATE_PLAYING ? accentColor : primaryColor);

        } else if (item instanceof Track) {

            Track track = (Track) item;
            titleView.setText(track.getTitle());
            subtitleView.setText(track.getAlbum().getTitle());

            // Leading slot: NUMBER shows position + 1 (position 0 shows '1') and IMAGE shows the
            // album cover; with no mode, both views are hidden.
            if (indexMode != null) {

                if (indexMode == TrackIndexMode.NUMBER) {
                    coverView.setVisibility(View.GONE);
                    indexNumberView.setVisibility(View.VISIBLE);
                    indexNumberView.setText(String.valueOf(position + 1));

                } else {
                    indexNumberView.setVisibility(View.GONE);
                    coverView.setVisibility(View.VISIBLE);
                    ImageLoader.setUrlWithPlaceholder(activity, track.getAlbum().getCoverUrl(),
                            coverView, R.drawable.default_albumart);
                }

            } else {
                indexNumberView.setVisibility(View.GONE);
                coverView.setVisibility(View.GONE);
                ImageLoader.setUrlWithPlaceholder(activity, track.getAlbum().getCoverUrl(),
                        coverView, R.drawable.default_albumart);
            }

            // All three buttons are hidden first, but the video check below runs regardless, so a
            // track with video still shows its button. With downloads enabled the menu shows.
            if (!downloadEnabled) {
                videoButton.setVisibility(View.GONE);
                downloadProgress.setVisibility(View.GONE);
                menuButton.setVisibility(View.GONE);
            } else {
                menuButton.setVisibility(View.VISIBLE);
            }

            // INVISIBLE rather than GONE: the button keeps its space in the row.
            if (track.isHasVideo()) {
                videoButton.setVisibility(View.VISIBLE);
            } else {
                videoButton.setVisibility(View.INVISIBLE);
            }

            // The download control shows only when the track is downloadable and downloads are
            // enabled.
            if (track.isDownloadable()) {
                if (!downloadEnabled) {
                    downloadProgress.setVisibility(View.GONE);
                } else {
                    downloadProgress.setVisibility(View.VISIBLE);
                }
            } else {
                downloadProgress.setVisibility(View.GONE);
            }

            // STATE_STOPPED unless this track's id equals the session item's media id.
            int playState = getTrackPlayState(activity, track);

            // Reset to primary before the state check, so a recycled row does not keep the accent
            // colour from a track that was playing.
            titleView.setTextColor(activity.getResources()
                    .getColor(R.color.text_color_primary));

            // Current track, playing or paused: the equalizer replaces the index number, and only
            // playing turns the title accent.
            if (playState == PlaybackStateCompat.STATE_PLAYING
                    || playState == PlaybackStateCompat.STATE_PAUSED) {

                indexNumberView.setVisibility(View.INVISIBLE);
                equalizerView.setVisibility(View.VISIBLE);
                equalizerView.setImageDrawable(getEqualizerDrawable(activity, playState));

                if (playState == PlaybackStateCompat.STATE_PLAYING) {
                    titleView.setTextColor(accentColor);

                } else {
                    titleView.setTextColor(activity.getResources()
                            .getColor(R.color.text_color_primary));
                }

            } else {
                // Not current: the leading slot is restored to match the index mode, since an
                // earlier bind may have hidden the number to show the equalizer.
                if (indexMode != null) {
                    if (indexMode == TrackIndexMode.NUMBER) {
                        indexNumberView.setVisibility(View.VISIBLE);
                    } else {
                        indexNumberView.setVisibility(View.GONE);
                    }
                } else {
                    indexNumberView.setVisibility(View.GONE);
                }

                equalizerView.setVisibility(View.INVISIBLE);
                // Text is set for every non-current row; e.g. position 4 shows '5'.
                indexNumberView.setText(String.valueOf(position + 1));
            }
        }
    }

    /**
     * Returns the playback state code for the given track if it is the current media item,
     * otherwise {@link PlaybackStateCompat#STATE_STOPPED}.
     */
    public static int getTrackPlayState(Activity activity, Track track) {

        MediaControllerCompat mediaController =
                MediaControllerCompat.getMediaController(activity);

        boolean playing = false;

        if (mediaController != null && mediaController.getMetadata() != null) {

            String mediaId = mediaController.getMetadata().getDescription().getMediaId();

            // Compares the whole session media id with the track id as text, without the
            // extraction that getMediaPlayState applies.
            if (mediaId != null
                    && TextUtils.equals(mediaId, String.valueOf(track.getId()))) {
                playing = true;
            }
        }

        // When the track is the session item, getPlaybackStateCode reduces its state to PLAYING,
        // PAUSED or NONE.
        return playing ? getPlaybackStateCode(activity) :
                PlaybackStateCompat.STATE_STOPPED;
    }

    /**
     * Like getTrackPlayState for a media id; ids are compared by their track id, the value after
     * '|' when there is one.
     */
    private static int getMediaPlayState(Activity activity, String mediaId) {
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);
        // A null id, no controller or no metadata each give STATE_STOPPED.
        if (mediaId != null && mediaController != null && mediaController.getMetadata() != null
                && TextUtils.equals(trackIdOf(mediaController.getMetadata().getDescription().getMediaId()), trackIdOf(mediaId))) {
            return getPlaybackStateCode(activity);
        }
        return PlaybackStateCompat.STATE_STOPPED;
    }

    /**
     * Falls back to the full id when extractValue returns null, and a null id stays null;
     * TextUtils.equals then treats a null session id as unequal to any non-null queue id.
     */
    private static String trackIdOf(String mediaId) {
        String value = mediaId == null ? null : MediaIdUtils.extractValue(mediaId);
        return value != null ? value : mediaId;
    }

    /**
     * Collapses the session's playback state to three values: STATE_NONE for no state or an error,
     * STATE_PLAYING, and STATE_PAUSED for every other state, including stopped, buffering and
     * connecting.
     */
    public static int getPlaybackStateCode(Activity activity) {

        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(activity);

        // Needs a controller set on the activity; both callers in this class reach here only after
        // finding one with metadata.
        PlaybackStateCompat pbState = mediaController.getPlaybackState();

        if (pbState == null || pbState.getState() == PlaybackStateCompat.STATE_ERROR) {
            return PlaybackStateCompat.STATE_NONE;

        } else if (pbState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            return PlaybackStateCompat.STATE_PLAYING;

        } else {
            return PlaybackStateCompat.STATE_PAUSED;
        }
    }
}
