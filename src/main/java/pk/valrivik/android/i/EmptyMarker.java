/*
 * Fieldless type whose only member is a public no-argument constructor.
 */
package pk.valrivik.android.i;

public class EmptyMarker {

	public EmptyMarker() {}

}
