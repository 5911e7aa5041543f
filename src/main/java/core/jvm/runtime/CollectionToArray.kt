/*
 * Copies a collection's elements into an array, trusting the collection's reported size only as a
 * first guess. Both functions walk the iterator: if it yields more elements than that size, the
 * array grows by about half each time it fills, and if it yields fewer, the result is cut down to
 * what was read. The first function returns a new array, or a shared empty one. The second fills
 * the caller's array when it is large enough.
 */
package core.jvm.runtime

private val EMPTY_ARRAY = Array<Any?>(0) { null }

fun collectionToArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return EMPTY_ARRAY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY_ARRAY
    var index = 0
    var resultArr: Array<Any?> = arrayOfNulls<Any?>(size)
    while (true) {
        resultArr[index++] = iterator.next()
        if (index >= resultArr.size) {
            if (!iterator.hasNext()) return resultArr
            // Grows by about half, for example index 10 gives (31 ushr 1) = 15; near Int.MAX_VALUE
            // the product overflows, newSize is no longer above index, and the size is capped
            // instead.
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                // overflow
                if (index >= (collectionDefaultMaxSize))
                    throw OutOfMemoryError()
                newSize = collectionDefaultMaxSize
            }
            resultArr = resultArr.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                return resultArr.copyOf(index)
            }
        }
    }
}

/** The default maximum size of array to allocate.  */
private val collectionDefaultMaxSize = Int.MAX_VALUE - 2

fun collectionToArray(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    var a = array ?: throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        if (a.size > 0) a[0] = null
        return a
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (a.size > 0) a[0] = null
        return a
    }
    // When the caller's array is too small, a new one is created with the same element type
    // through reflection, so the runtime array type is kept.
    var resultArr: Array<Any?> = if (size <= a.size) a else java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<Any?>
    var index = 0
    while (true) {
        resultArr[index++] = iterator.next()
        if (index >= resultArr.size) {
            if (!iterator.hasNext()) return resultArr
            var newSize = (index * 3 + 1) ushr 1
            if (newSize <= index) {
                // overflow
                if (index >= (collectionDefaultMaxSize))
                    throw OutOfMemoryError()
                newSize = collectionDefaultMaxSize
            }
            resultArr = resultArr.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                // When the caller's own array was filled, a null is written just after the last
                // element to mark where the copied elements end.
                return if (resultArr === a) {
                    a[index] = null
                    a
                } else resultArr.copyOf(index)
            }
        }
    }
}
