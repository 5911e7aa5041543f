/*
 * A marker with no state, identified by its class.
 */
package pk.valrivik.android.events;

/**
 * Empty class; only its type identifies it.
 */
public class ToggleShuffleEvent {

	public ToggleShuffleEvent() {}

}
