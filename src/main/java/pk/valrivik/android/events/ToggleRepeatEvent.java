/*
 * A field-less event; only its class distinguishes it.
 */
package pk.valrivik.android.events;

/**
 * Stateless; instances are told apart only by their class.
 */
public class ToggleRepeatEvent {

	public ToggleRepeatEvent() {}

}
