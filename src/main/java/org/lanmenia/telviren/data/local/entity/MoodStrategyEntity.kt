/*
 * Strategies listed for a mood name; both default to empty values.
 */
package org.lanmenia.telviren.data.local.entity

class MoodStrategyEntity(
    var moodName: String = "",
    val strategies: List<String> = emptyList()
)
