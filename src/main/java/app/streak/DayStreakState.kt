package app.streak

import f1.P_2
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * Every field defaults to empty, so a bare instance has no date, colours or moods.
 */
class DayStreakState(
    val date: String = "",
    val colors: List<P_2> = emptyList(),
    val moods: List<Mood> = emptyList()
)
