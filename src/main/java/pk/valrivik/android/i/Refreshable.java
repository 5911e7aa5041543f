/*
 * Contract for objects that can be told to refresh themselves.
 */
package pk.valrivik.android.i;

public interface Refreshable {

    void refresh();

}
