/*
 * Declares a single getValue method that is typed to return a String.
 */
package pk.valrivik.android.h;

public class ValueSupplier {

	public String getValue() {
        throw null;
    }
	
}
