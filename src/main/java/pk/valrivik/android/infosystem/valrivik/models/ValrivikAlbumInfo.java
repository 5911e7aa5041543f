/*
 * Data model that adds one public, writable title field to Mappable.
 */
package pk.valrivik.android.infosystem.valrivik.models;

/**
 * Album record of a playlist's entries.
 */
public class ValrivikAlbumInfo extends Mappable {
    public String title;
}
