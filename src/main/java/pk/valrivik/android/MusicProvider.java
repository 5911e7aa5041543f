/*
 * Holds the media catalogue for one named provider: metadata keyed by media id, a track list, and
 * category maps built from that metadata. Instances are obtained by name through getInstance,
 * which reuses the one RegistryItem.lookup finds for MusicProvider and that name. setMetadata
 * replaces the catalogue and rebuilds the album map, and getItems turns a browse category into
 * MediaItems according to its prefix.
 */
package pk.valrivik.android;

import android.graphics.Bitmap;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import pk.valrivik.android.registry.RegistryItem;
import pk.valrivik.android.rest_api_client.MediaIdUtils;
import pk.valrivik.android.rest_api_client.metadata.Repositories;
import pk.valrivik.android.rest_api_client.models.Track;

/**
 * Simple data provider for external clients to browse.
 */
public class MusicProvider extends RegistryItem {


    /**
     * Category name to metadata lists; albums is rebuilt by buildCategories, while playlists and
     * offline are only cleared in setMetadata and read by getPlaylist and getOffline.
     */
    private LinkedHashMap<String, List<MediaMetadataCompat>> albums;
    private LinkedHashMap<String, List<MediaMetadataCompat>> playlists;
    private LinkedHashMap<String, List<MediaMetadataCompat>> offline;

    /**
     * Insertion-ordered, so iteration and getFirstMetadata follow the order of the list passed to
     * setMetadata.
     */
    private LinkedHashMap<String, MusicItem> itemsById;
    private List<Track> tracks;
    private String name;

    private MusicProvider(String name)
    {
        super(MusicProvider.class, name);
        this.name = name;
        albums = new LinkedHashMap<>();
        playlists = new LinkedHashMap<>();
        offline = new LinkedHashMap<>();
        itemsById = new LinkedHashMap<>();
        tracks = new ArrayList<>();
    }

    public static MusicProvider getInstance(String name)
    {
        MusicProvider result = (MusicProvider) RegistryItem.lookup(MusicProvider.class,name);

        // Without a registered instance, a new provider is constructed for the name.
        if(result==null)
        {
            result = new MusicProvider(name);
        }

        return result;
    }

    /**
     * Unlike getInstance, this returns null when nothing is registered under the name.
     */
    public static MusicProvider getExisting(String name)
    {
        return (MusicProvider) RegistryItem.lookup(MusicProvider.class, name);
    }

    private synchronized void buildCategories()
    {
        LinkedHashMap<String, List<MediaMetadataCompat>> categories = new LinkedHashMap<>();

        // Every item lands under the single key music_media. Example: items a, b and c give albums
        // = {music_media: [a, b, c]}, and no items give an empty map. The new map replaces albums
        // whole rather than being filled in place.
        for (MusicItem item : itemsById.values()) {
            // Get items by category
            String category = "music_media";
            List<MediaMetadataCompat> categoryItems = categories.get(category);
            if (categoryItems == null) {
                categoryItems = new ArrayList<>();
                categories.put(category, categoryItems);
            }
            categoryItems.add(item.metadata);
        }
        albums = categories;
    }


    public Iterable<MediaMetadataCompat> getAllMetadata() {

        // A new list on each call, so callers can change it without touching itemsById.
        List<MediaMetadataCompat> mediaMetaData = new ArrayList<>(itemsById.size());
        for (MusicItem item : itemsById.values()) {
            mediaMetaData.add(item.metadata);
        }
        return mediaMetaData;
    }

    /**
     * Get music tracks of the given album
     */
    public List<MediaMetadataCompat> getAlbum(String categoryKey) {

        return albums.get(categoryKey);

    }

    /**
     * Get music tracks of the given playlist
     */
    public List<MediaMetadataCompat> getPlaylist(String categoryKey) {

        return playlists.get(categoryKey);

    }

    public void setMetadata(List<MediaMetadataCompat> mediaList)
    {
        // All maps are emptied first, so a null list leaves the provider without metadata or
        // categories.
        itemsById.clear();
        albums.clear();
        playlists.clear();
        offline.clear();
        if(mediaList!=null) {
            for (MediaMetadataCompat meta : mediaList) {
                String mediaId = meta.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
                // A repeated media id overwrites the earlier entry but keeps that entry's first
                // position in the order.
                itemsById.put(mediaId, new MusicItem(mediaId, meta));
            }
            buildCategories();
        }
    }

    public List<Track> getTracks()
    {
        // Returns the live list that setTracks refills.
        return tracks;
    }

    public List<MediaMetadataCompat> getOffline() {

        return offline.get("Offline");
    }

    public void setTracks(List<Track> tracks)
    {
        // Fills the existing list in place, so a list returned earlier by getTracks shows the new
        // tracks; the argument must be non-null.
        this.tracks.clear();
        this.tracks.addAll(tracks);
    }


    public MediaMetadataCompat getMetadata(String mediaId) {

        return itemsById.containsKey(mediaId) ? itemsById.get(mediaId).metadata : null;

    }

    /**
     * Returns the metadata of the first item.
     */
    public MediaMetadataCompat getFirstMetadata() {
        // Throws NoSuchElementException when no metadata is set.
        return itemsById.entrySet().iterator().next().getValue().metadata;
    }

    public synchronized void updateArt(String musicId, Bitmap albumArt, Bitmap icon) {
        MediaMetadataCompat metadata = getMetadata(musicId);
        if (metadata != null) {
            // Builds a copy with both bitmaps added; unknown ids are ignored.
            MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder(metadata);

            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, albumArt);

            builder.putBitmap(
    MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, icon);

            metadata = builder.build();
            MusicItem mutableMetadata = itemsById.get(musicId);
            // getMetadata just returned non-null for this id, so this throws only if the entry was
            // removed between the two lookups.
            if (mutableMetadata == null) {
                throw new IllegalStateException("Unexpected error: Inconsistent data structures in "
                        + "MusicProvider");
            }

            mutableMetadata.metadata = metadata;

        }
    }

    /**
     * A category with none of the three prefixes, or one the provider holds nothing under, yields
     * an empty list.
     */
    public List<MediaBrowserCompat.MediaItem> getItems(String currentCategory) {
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

        // The offline branch ignores the rest of the category, while the album and playlist
        // branches use the second part from MediaIdUtils.splitCategories as the map key; a null
        // list counts as empty.
        if(currentCategory.startsWith("__BY_OFFLINE__"))
        {
            List<MediaMetadataCompat> medias = getOffline();
            for (MediaMetadataCompat media : medias != null ? medias : new ArrayList<MediaMetadataCompat>()) {
                mediaItems.add(Repositories.getMediaItemMapper().toMediaItem(media));
            }
        }
        else if (currentCategory.startsWith("__BY_ALBUM__")) {
            List<MediaMetadataCompat> tracks = getAlbum(MediaIdUtils.splitCategories(currentCategory)[1]);
            for (MediaMetadataCompat track : tracks != null ? tracks : new ArrayList<MediaMetadataCompat>()) {
                mediaItems.add(Repositories.getMediaItemMapper().toMediaItem(track));
            }
        } else if (currentCategory.startsWith("__BY_PLAYLIST__")) {
            List<MediaMetadataCompat> tracks = getPlaylist(MediaIdUtils.splitCategories(currentCategory)[1]);
            for (MediaMetadataCompat track : tracks != null ? tracks : new ArrayList<MediaMetadataCompat>()) {
                mediaItems.add(Repositories.getMediaItemMapper().toMediaItem(track));
            }
        }


        return mediaItems;
    }

    public String getName() {
        return name;
    }
}
