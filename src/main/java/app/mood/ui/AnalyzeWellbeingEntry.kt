package app.mood.ui

import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * One bar of a wellbeing chart: its label, its score, the mood category that colours it, and
 * whether it is the selected one (null: drawn as selected).
 */
data class AnalyzeWellbeingEntry(
    val text: String,
    val value: Float,
    val moodCategory: MoodCategory,
    val isSelected: Boolean?,
)
