/*
 * Wraps an int count set at construction, and no setter changes it afterwards.
 */
package pk.valrivik.android.i;

public class CounterHolder {

	private int count;

	public CounterHolder(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

}
