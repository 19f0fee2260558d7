/*
 * Orders mood-category entries by their category's sortValue, ignoring each entry's value.
 */
package app.analyze

import org.lanmenia.telviren.ui.mood.MoodCategory

internal object MoodSortKeySelector : (Map.Entry<MoodCategory, *>) -> Comparable<*>? {
    override fun invoke(entry: Map.Entry<MoodCategory, *>): Comparable<*>? = entry.key.sortValue
}
