/*
 * Stateless class whose instances carry nothing beyond their type.
 */
package pk.valrivik.android.i;

public class BareMarker {

	public BareMarker() {}

}
