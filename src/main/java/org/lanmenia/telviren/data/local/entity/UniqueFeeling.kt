/*
 * Pairs a mood with its check-in count and latest log time.
 */
package org.lanmenia.telviren.data.local.entity

import java.time.OffsetDateTime

data class UniqueFeeling(
    val moodId: String,
    val mood: Mood,
    val totalCheckIns: Int,
    val lastLogged: OffsetDateTime,
)
