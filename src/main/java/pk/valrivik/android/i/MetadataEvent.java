/*
 * Immutable value object that carries a track's length and elapsed time together; both values are
 * fixed at construction.
 */
package pk.valrivik.android.i;

/**
 * The playing track's duration and position, in milliseconds; getTotalTime and getCurrentTime
 * read the same two values.
 */
public class MetadataEvent {

	private final long duration;
	private final long position;

	/**
	 * Nothing relates the two values here, so position is not checked against duration or against
	 * zero.
	 */
	public MetadataEvent(long duration, long position) {
		this.duration = duration;
		this.position = position;
	}

	public long getDuration() {
		return duration;
	}

	public long getPosition() {
		return position;
	}

	public long getTotalTime() {
		return duration;
	}

	public long getCurrentTime() {
		return position;
	}

}
