package core.ranges

import core.internal.getProgressionLastElement

/**
 * A progression of values of type `Int`.
 */
open class IntProgression
internal constructor
    (
    start: Int,
    endInclusive: Int,
    step: Int
) : Iterable<Int> {
    init {
        if (step == 0) throw java.lang.IllegalArgumentException("Step must be non-zero.")
        // The last-element calculation negates a negative step. Negating Int.MIN_VALUE would
        // overflow back to itself.
        if (step == Int.MIN_VALUE) throw java.lang.IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val first: Int = start
    /**
     * The last element in the progression.
     */
    public val last: Int = getProgressionLastElement(start, endInclusive, step)
    /**
     * The step of the progression.
     */
    private val step: Int = step

    // last is already aligned to the step, so the iterator can stop on it by equality.
    override fun iterator(): IntIterator = IntProgressionIterator(first, last, step)

    companion object
}
