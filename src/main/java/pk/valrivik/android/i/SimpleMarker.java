/*
 * Empty class whose instances have no fields to read.
 */
package pk.valrivik.android.i;

public class SimpleMarker {

	public SimpleMarker() {}

}
