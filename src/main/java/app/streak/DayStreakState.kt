/*
 * Holds one day's date, ring colours and moods, all empty by default.
 */
package app.streak

import androidx.compose.ui.graphics.Color
import org.lanmenia.telviren.data.local.entity.Mood

class DayStreakState(
    val date: String = "",
    val colors: List<Color> = emptyList(),
    val moods: List<Mood> = emptyList()
)
