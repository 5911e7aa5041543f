/*
 * One entry to post, made of an id, a track reference and a timestamp.
 */
package pk.valrivik.android.infosystem.valrivik.models;

import java.util.Date;

public class ValrivikPlaylistEntriesRequest {
    public String id;
    public String track;
    public Date timestamp;
}
