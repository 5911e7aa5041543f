package core.ranges

/**
 * Returns a range from this value up to but excluding the specified [to] value.
 *
 * If the [to] value is less than or equal to `this` value, then the returned range is empty.
 */
infix fun Int.until(to: Int): IntRange {
    // to - 1 would wrap to Int.MAX_VALUE and produce a huge range.
    if (to <= Int.MIN_VALUE) return IntRange.empty()
    return IntRange(this, to - 1)
}
