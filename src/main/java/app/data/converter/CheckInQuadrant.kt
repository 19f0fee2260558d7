/*
 * Pairs a mood category with its percent share and an enabled flag.
 */
package app.data.converter

import org.lanmenia.telviren.ui.mood.MoodCategory

data class CheckInQuadrant(
    val category: MoodCategory,
    val percent: Float,
    val enabled: Boolean
)
