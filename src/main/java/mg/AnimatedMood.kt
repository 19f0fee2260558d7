/*
 * Pairs a mood with the number shown next to its name in the label.
 */
package mg

import org.lanmenia.telviren.data.local.entity.Mood

data class NuxStep4AnimatedMoodItem(
    val mood: Mood,
    val displayNumber: Int
)
