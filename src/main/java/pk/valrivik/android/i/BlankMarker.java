/*
 * Holds no fields, so an instance can be told apart only by its class.
 */
package pk.valrivik.android.i;

public class BlankMarker {

	public BlankMarker() {}

}
