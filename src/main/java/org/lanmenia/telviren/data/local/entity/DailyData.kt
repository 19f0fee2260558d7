/*
 * Records a day's optional sleep and exercise figures under a string id, with a creation time that
 * can also be read as local time.
 */
package org.lanmenia.telviren.data.local.entity

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

data class DailyData(
    val id: String,
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
    val sleepTime: Int? = null,
    val exerciseTime: Int? = null,
) {
    // createdAt in the system time zone, computed lazily
    val localCreatedAt: LocalDateTime by lazy {
        // The zone is read only on first access; for example, 12:00+00:00 reads as 14:00 on a
        // +02:00 device.
        createdAt.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    }

    companion object {
        val Preview1 = DailyData(
            id = "2023-01-12",
            exerciseTime = 11
        )

        val Preview2 = DailyData(
            id = "2023-01-12",
            sleepTime = 6,
            exerciseTime = 20
        )
    }
}
