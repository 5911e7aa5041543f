/*
 * Shows a bottom sheet of actions for a track or an album. onCreateView fills the header and adds
 * up to five action rows from view stubs. The rows depend on the item's type and its
 * user-playlist, offline and video flags. Each row's click handler calls the listener only when it
 * implements the matching sub-interface, then always dismisses the sheet. An OfflineActionListener
 * receives only offline-track removal, and a MenuActionListener receives every other action.
 */
package pk.valrivik.android.fragments;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.brinozo.utilities.ImageLoader;

import pk.valrivik.android.R;
import pk.valrivik.android.rest_api_client.models.Album;
import pk.valrivik.android.rest_api_client.models.Track;
import pk.valrivik.android.utils.ViewUtils;

/**
 * Bottom sheet of actions for one Track or Album. Call setItem, setPosition and setListener before
 * the view is built in onCreateView. An item of any other type gets only the empty header.
 */
public class SongActionsSheet extends BottomSheetDialogFragment
{
    /**
     * Row index passed back unchanged to the remove and rename callbacks. It is 0 if setPosition
     * is never called.
     */
    private int position;
    /**
     * A Track or an Album. Any other value, including null, builds the header views only, with no
     * action rows.
     */
    private Object item;
    /**
     * May be null; then every button only dismisses the sheet.
     */
    private ActionListener listener;

    @Override
    @SuppressLint("CheckResult")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the inflater doesn't apply the layout_* attributes of
        // the layout's root element.
        View root = inflater.inflate(R.layout.my_sheet_layout, null);
        ImageView playlist_song_more_image = root.findViewById(R.id.playlist_song_more_image);
        ImageView playlist_song_more_header_bg_image = root.findViewById(R.id.playlist_song_more_header_bg_image);
        TextView playlist_song_more_song_name = root.findViewById(R.id.playlist_song_more_song_name);
        TextView playlist_song_more_album_name = root.findViewById(R.id.playlist_song_more_album_name);

        if(item instanceof Track)
        {
            Track track = (Track) item;
            playlist_song_more_song_name.setText(track.getTitle());
            // getAlbum() is dereferenced without a check, so any Track shown here needs an album.
            playlist_song_more_album_name.setText(track.getAlbum().getTitle());

            ImageLoader.setUrlWithPlaceholder(getContext(), track.getAlbum().getCoverUrl(), playlist_song_more_image, R.drawable.default_albumart);
            // The small image and the header background both load the album cover, with
            // default_albumart as the placeholder.
            ImageLoader.setUrlWithPlaceholder(getContext(), track.getAlbum().getCoverUrl(), playlist_song_more_header_bg_image, R.drawable.default_albumart);
            // Tracks of a user playlist and offline tracks get a remove button here.
            if(track.getTrackType() != null && track.getTrackType().equals(Track.TRACK_TYPE_USER_PLAYLIST) || track.isOffline()){
                addRemoveButton(root, track);
            }
            // An offline track gets only the remove row. Download, share and add-to-playlist need
            // a track that isn't offline, and watch-video also needs isHasVideo().
            if(!track.isOffline()) {
                addDownloadButton(root, track);
                addShareButton(root, track);
                addToPlaylistButton(root, track);
                if(track.isHasVideo()){
                    addWatchVideoButton(root, track);
                }
            }
        }
        else if(item instanceof Album) {
            Album album = (Album) item;
            playlist_song_more_song_name.setText(album.getTitle());
            playlist_song_more_album_name.setVisibility(View.GONE);
            // A user playlist gets rename and delete rows but no cover image; any other album gets
            // a share row and its cover. Either way the second text line is hidden.
            if(album.getAlbumType() != null && album.getAlbumType().equals(Album.ALBUM_TYPE_USER_PLAYLIST)) {
                addRenameButton(root, album);
                addRemoveButton(root, album);
            }else {
                addShareButton(root, album);
                ImageLoader.setUrlWithPlaceholder(getContext(), album.getCoverUrl(), playlist_song_more_image, R.drawable.default_albumart);
            }
        }
        return root;
    }

    /**
     * The handlers read this field when tapped, so a listener set after onCreateView still
     * receives taps.
     */
    public void setListener(ActionListener listener)
    {
        this.listener = listener;
    }

    private void addToPlaylistButton(View root, Track track)
    {
        // Each row is looked up through ViewUtils.findViewOrInflate with a stub id and the id of
        // the inflated row, then given a tinted icon, a label and a click handler.
        LinearLayout layout = (LinearLayout) ViewUtils.findViewOrInflate(root, R.id.context_menu_addtoplaylist_stub,
                R.id.context_menu_addtoplaylist);
        Button button = layout.findViewById(R.id.button);
        button.setCompoundDrawablesWithIntrinsicBounds(
                getTintedIcon(
                        R.drawable.ic_playlist_add,
                        R.color.text_color_secondary),
                null,null,null);
        button.setText("Add to playlist");
        // A MenuActionListener gets onAddToPlaylist; any other listener, or none, only closes the
        // sheet.
        button.setOnClickListener((view) -> {

            if(listener!=null && listener instanceof MenuActionListener)
                ((MenuActionListener)listener).onAddToPlaylist(track);

            // dismiss() runs after every tap, even when no MenuActionListener is set.
            dismiss();

        });
    }

    private void addRemoveButton(View root, Object item)
    {
        // A Track that is neither in a user playlist nor offline leaves text null, so no row is
        // added. Any non-Track item is labelled "Delete Playlist". A user-playlist track that is
        // also offline gets "Remove from Playlist", since that test comes first.
        String text = null;

        if(item instanceof Track){
            Track track = (Track) item;
            if(track.getTrackType() != null && track.getTrackType().equals(Track.TRACK_TYPE_USER_PLAYLIST))
                text = "Remove from Playlist";
            else if(track.isOffline()) {
                text = "Remove from Downloads";
            }
        }else {
            text = "Delete Playlist";
        }

        if (text == null) {
            return;
        }

        LinearLayout layout = (LinearLayout) ViewUtils.findViewOrInflate(root, R.id.context_menu_remove_stub,
                R.id.context_menu_remove);
        Button button = layout.findViewById(R.id.button);
        button.setCompoundDrawablesWithIntrinsicBounds(
                getTintedIcon(
                        R.drawable.ic_delete,
                        R.color.text_color_secondary),
                null,null,null);
        button.setText(text);
        // Example: for an offline track in a user playlist, a MenuActionListener gets
        // onRemoveTrackFromPlaylist and an OfflineActionListener gets onRemoveOfflineTrack. The
        // label reads "Remove from Playlist" either way.
        button.setOnClickListener((view) -> {

            // The type and flags are checked again on tap. A MenuActionListener handles playlist
            // removals and an OfflineActionListener handles offline removals. Any other pairing
            // does nothing but still reaches dismiss().
            if(listener!=null)
            {
                if(listener instanceof MenuActionListener){
                    if(item instanceof Track) {
                        Track track = (Track) item;
                        if(track.getTrackType() != null && track.getTrackType().equals(Track.TRACK_TYPE_USER_PLAYLIST))
                            ((MenuActionListener)listener).onRemoveTrackFromPlaylist(position, track);
                    }else if(item instanceof Album) {
                        Album album = (Album) item;
                        // Only user-playlist albums reach this row, because onCreateView checks
                        // the type first, so getAlbumType() is non-null here.
                        if(album.getAlbumType().equals(Album.ALBUM_TYPE_USER_PLAYLIST))
                            ((MenuActionListener)listener).onRemoveAlbumFromPlaylist(position, album);
                    }
                }else if (listener instanceof OfflineActionListener) {
                    if(item instanceof Track) {
                        Track track = (Track) item;
                        if(track.isOffline())
                            ((OfflineActionListener)listener).onRemoveOfflineTrack(position, track);
                    }
                }
            }

            dismiss();

        });
    }
    private void addDownloadButton(View root, Track track)
    {
        LinearLayout layout = (LinearLayout) ViewUtils.findViewOrInflate(root, R.id.context_menu_downmp3_stub,
                R.id.context_menu_downmp3);

        Button button = layout.findViewById(R.id.button);
        button.setCompoundDrawablesWithIntrinsicBounds(
                getTintedIcon(
                        R.drawable.bsviews_ic_cloud_download,
                        R.color.text_color_secondary),
                null,null,null);
        button.setText("DOWNLOAD MP3");
        // Only a MenuActionListener gets onDownload; the sheet closes in every case.
        button.setOnClickListener((view) -> {
            if(listener!=null && listener instanceof MenuActionListener){
                ((MenuActionListener)listener).onDownload(track);
            }
            dismiss();
        });
    }
    
    private void addShareButton(View root, Object item)
    {
        String text;
        if(item instanceof Track){
            text = "Share Track";
        }else {
            // Any item that isn't a Track is labelled as an album.
            text = "Share Album";
        }
        
        LinearLayout layout = (LinearLayout) ViewUtils.findViewOrInflate(root, R.id.context_menu_share_stub,
                R.id.context_menu_share);

        Button button = layout.findViewById(R.id.button);
        button.setCompoundDrawablesWithIntrinsicBounds(
                getTintedIcon(
                        R.drawable.ic_share,
                        R.color.text_color_secondary),
                null,null,null);
        button.setText(text);
        // Both branches pass the same object to onShareItem; the Track cast only narrows its type.
        button.setOnClickListener((view) -> {
            if(item instanceof Track){
                if(listener!=null) {
                    Track track = (Track) item;
                    if(listener instanceof MenuActionListener)
                        ((MenuActionListener)listener).onShareItem(track);
                }
            }else if(item instanceof Album){
                if(listener!=null && listener instanceof MenuActionListener) {
                    ((MenuActionListener) listener).onShareItem(item);
                }
            }

            dismiss();

        });
    }

    private void addRenameButton(View root, Album album)
    {
        LinearLayout layout = (LinearLayout) ViewUtils.findViewOrInflate(root, R.id.context_menu_rename_stub,
                R.id.context_menu_rename);

        Button button = layout.findViewById(R.id.button);
        button.setCompoundDrawablesWithIntrinsicBounds(
                getTintedIcon(
                        R.drawable.ic_edit_black_24px,
                        R.color.text_color_secondary),
                null,null,null);
        button.setText("RENAME");
        button.setOnClickListener((view) -> {
            // The position field is read at tap time and passed with the album to onRenameAlbum.
            if(listener!=null && listener instanceof MenuActionListener){
                ((MenuActionListener)listener).onRenameAlbum(position, album);
            }
            dismiss();
        });
    }
    
    private void addWatchVideoButton(View root, Track track)
    {
        LinearLayout layout = (LinearLayout) ViewUtils.findViewOrInflate(root, R.id.context_menu_watchvideo_stub,
                R.id.context_menu_watchvideo);

        Button button = layout.findViewById(R.id.button);
        button.setCompoundDrawablesWithIntrinsicBounds(
                getTintedIcon(
                        R.drawable.ic_tv_white,
                        R.color.text_color_secondary),
                null,null,null);
        button.setText("Watch Video");
        button.setOnClickListener((view) -> {
            // Only a MenuActionListener receives onWatchVideo; the row exists only for tracks that
            // aren't offline and have video.
            if(listener!=null && listener instanceof MenuActionListener){
                ((MenuActionListener)listener).onWatchVideo(track);
            }
            dismiss();
        });
    }

    /**
     * Returns null when getContext() is null or the icon can't be found, and the button is then drawn
     * without an icon.
     */
    private Drawable getTintedIcon(int iconId, int colorId)
    {
        if(getContext()==null) return null;

        if(ContextCompat.getDrawable(getContext(), iconId) == null)
            return null;

        Drawable icon =  ContextCompat.getDrawable(getContext(),iconId);

        // wrap and then mutate give this instance its own state, so the tint doesn't change other
        // drawables loaded from the same resource.
        Drawable tinted = DrawableCompat.wrap(icon);
        tinted.mutate();
        // colorId is a color resource id resolved through the context, not a color value; every
        // call in this class passes text_color_secondary.
        DrawableCompat.setTint(tinted, ContextCompat.getColor(getContext(),colorId));
        return tinted;
    }

    /**
     * Read only in onCreateView, so it must be set before the view is built; changing it later
     * doesn't rebuild the rows.
     */
    public void setItem(Object item) {
        this.item = item;
    }

    /**
     * The handlers read the field when tapped, so a later setPosition still changes what the
     * remove and rename callbacks receive.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Has no methods. Handlers only check for the two sub-interfaces, so a listener that
     * implements just this type receives no callbacks.
     */
    public interface ActionListener
    {
    }

    /**
     * The position arguments carry the value from setPosition.
     */
    public interface MenuActionListener extends ActionListener {
        void onDownload(Track track);
        void onAddToPlaylist(Track track);
        void onRemoveTrackFromPlaylist(int position, Track track);
        void onRemoveAlbumFromPlaylist(int position, Album album);
        void onRenameAlbum(int position, Album album);
        void onWatchVideo(Track track);
        /**
         * Receives either a Track or an Album.
         */
        void onShareItem(Object item);

    }
    /**
     * Receives only removals of offline tracks; every other button just closes the sheet for this
     * listener.
     */
    public interface OfflineActionListener extends ActionListener{
        void onRemoveOfflineTrack(int position, Track track);
    }
}
