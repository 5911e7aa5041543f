/*
 * Data model that adds one public, writable title field to Mappable.
 */
package pk.valrivik.android.infosystem.valrivik.models;

/**
 * Track record of a playlist's entries.
 */
public class ValrivikTrackInfo extends Mappable {
    public String title;
}
