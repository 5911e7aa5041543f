/*
 * An event object that holds nothing beyond its type.
 */
package pk.valrivik.android.events;

/**
 * Carries no state; only its type tells it apart.
 */
public class ShuffleModeRequestEvent {

	public ShuffleModeRequestEvent() {}

}
