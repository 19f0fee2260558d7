/*
 * Pairs a mood with a date and time in one immutable value.
 */
package app.zennolin

import org.lanmenia.telviren.data.local.entity.Mood
import java.time.LocalDateTime

data class MostUsedEmotionData(
    val mood: Mood,
    val localDateTime: LocalDateTime,
)
