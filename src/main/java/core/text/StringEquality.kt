/*
 * Two nulls count as equal; otherwise compares the strings, ignoring case only when asked.
 */
package core.text

internal fun equals(first: String?, second: String?, ignoreCase: Boolean = false): Boolean {
    if (first == null) {
        return second == null
    }

    if (!ignoreCase) {
        return first.equals(second)
    } else {
        return first.equals(second, ignoreCase = true)
    }
}
