/*
 * A marker event with no fields or behaviour.
 */
package pk.valrivik.android.events;

/**
 * Has no fields, so only its type identifies it.
 */
public class RepeatModeRequestEvent {

	public RepeatModeRequestEvent() {}

}
