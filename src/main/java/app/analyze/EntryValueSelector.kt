/*
 * Yields an entry's value as a sort key; non-Comparable values throw.
 */
package app.analyze

internal object EntryValueSelector : (Map.Entry<*, *>) -> Comparable<*>? {
    override fun invoke(entry: Map.Entry<*, *>): Comparable<*>? = entry.value as Comparable<*>?
}
