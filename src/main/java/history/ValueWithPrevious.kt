package history

/** A value together with the one it replaced (null for the first). */
data class ValueWithPrevious<T>(val current: T, val previous: T?)
