/*
 * Immutable value holding a mood category, its percentage, a center point, a radius and an enabled
 * flag.
 */
package app.data.converter

import androidx.compose.ui.geometry.Offset
import org.lanmenia.telviren.ui.mood.MoodCategory

data class MoodRing(
    val category: MoodCategory,
    val percent: Int,
    val center: Offset,
    val radius: Float,
    val enabled: Boolean,
)
