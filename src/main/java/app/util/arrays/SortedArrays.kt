package app.util.arrays

/**
 * Shared zero-length arrays. Nothing can be stored in them, so sharing one instance is harmless.
 */
val EmptyObjectArray = arrayOfNulls<Any>(0)
val EmptyIntArray = IntArray(0)
val EmptyLongArray = LongArray(0)

/**
 * Binary search over the first [size] elements of a sorted [array].
 * Returns the index of [value], or the inverted insertion point when it is absent.
 */
fun binarySearchLong(array: LongArray, size: Int, value: Long): Int {
    // Only indices below size are searched. With size 0, hi is -1 and the result is -1.
    var lo = 0
    var hi = size - 1

    while (lo <= hi) {
        // ushr keeps the midpoint non-negative even if lo + hi overflows Int.
        val mid = (lo + hi).ushr(1)
        val midVal = array[mid]

        when {
            midVal < value -> lo = mid + 1
            midVal > value -> hi = mid - 1
            else -> return mid
        }
    }
    // Inverted insertion point. For 5 in [1, 3, 7], lo ends at 2 and the result is -3.
    return lo.inv()
}

/**
 * Same algorithm as binarySearchLong, but size and value come before the array.
 */
fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
    var lo = 0
    var hi = size - 1

    while (lo <= hi) {
        val mid = (lo + hi).ushr(1)
        val midVal = array[mid]

        when {
            midVal < value -> lo = mid + 1
            midVal > value -> hi = mid - 1
            else -> return mid
        }
    }
    return lo.inv()
}
