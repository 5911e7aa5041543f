/*
 * An empty event whose class alone is the message.
 */
package pk.valrivik.android.events;

/**
 * Holds no data; only its type carries meaning.
 */
public class ProgressRequestEvent {

	public ProgressRequestEvent() {}

}
