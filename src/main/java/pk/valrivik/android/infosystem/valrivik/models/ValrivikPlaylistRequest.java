/*
 * Playlist request body made of a title and a list of entry references.
 */
package pk.valrivik.android.infosystem.valrivik.models;

import java.util.List;

public class ValrivikPlaylistRequest {
    public String title;
    public List<String> playlistEntries;
}
