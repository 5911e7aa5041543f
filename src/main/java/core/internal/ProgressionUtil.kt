package core.internal

private fun mod(a: Int, b: Int): Int {
    val mod = a % b
    // Kotlin's % keeps the sign of the dividend, so negatives are shifted up. Example: mod(-7, 3)
    // is -1 + 3 = 2.
    return if (mod >= 0) mod else mod + b
}

/**
 * Returns the difference of [a] and [b] modulo [c], never negative.
 */
private fun differenceModulo(a: Int, b: Int, c: Int): Int {
    return mod(mod(a, c) - mod(b, c), c)
}

/**
 * Calculates the final element of an arithmetic progression going from [start] towards [end]
 * with the given non-zero [step].
 */
fun getProgressionLastElement(start: Int, end: Int, step: Int): Int =
    when {
        // Steps back from end to the nearest value reachable from start. Example: start 1, end 10,
        // step 4 gives 10 - 1 = 9.
        step > 0 -> if (start >= end) end else end - differenceModulo(end, start, step)
        step < 0 -> if (start <= end) end else end + differenceModulo(start, end, -step)
        else -> throw java.lang.IllegalArgumentException("Step is zero.")
    }
