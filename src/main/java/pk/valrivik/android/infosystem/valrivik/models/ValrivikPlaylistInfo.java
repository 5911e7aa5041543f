/*
 * Playlist record with a title, user, creation string, entry references, revision references and
 * current revision. It also has a links map and a full-record flag.
 */
package pk.valrivik.android.infosystem.valrivik.models;

import java.util.List;
import java.util.Map;

public class ValrivikPlaylistInfo extends Mappable {

    public boolean isFull;

    public Map<String, String> links;

    public String title;

    public String user;

    public List<String> playlistEntries;

    public String created;

    public List<String> revisions;

    public String currentrevision;
}
