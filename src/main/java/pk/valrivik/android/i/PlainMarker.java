/*
 * Has no state or behaviour and is usable only as a distinct type.
 */
package pk.valrivik.android.i;

public class PlainMarker {

	public PlainMarker() {}

}
