/*
 * Immutable wrapper for a single int index fixed at construction.
 */
package pk.valrivik.android.i;

public class IndexHolder {

	private final int index;

	public IndexHolder(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}

}
