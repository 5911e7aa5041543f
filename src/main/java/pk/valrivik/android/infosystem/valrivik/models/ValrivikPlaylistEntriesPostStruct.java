/*
 * Request wrapper that pairs an int playlist reference with the entry requests to post.
 */
package pk.valrivik.android.infosystem.valrivik.models;

import java.util.List;

public class ValrivikPlaylistEntriesPostStruct {
    public int playlist;
    public List<ValrivikPlaylistEntriesRequest> playlistEntries;
}
