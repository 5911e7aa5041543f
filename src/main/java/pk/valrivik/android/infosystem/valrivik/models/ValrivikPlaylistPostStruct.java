/*
 * Request wrapper that nests one ValrivikPlaylistRequest in its playlist field.
 */
package pk.valrivik.android.infosystem.valrivik.models;

public class ValrivikPlaylistPostStruct {
    public ValrivikPlaylistRequest playlist;
}
