/*
 * Playlist entry that refers to a track and an album by string values.
 */
package pk.valrivik.android.infosystem.valrivik.models;

public class ValrivikPlaylistEntryInfo extends Mappable {
    public String track;
    public String album;
}
