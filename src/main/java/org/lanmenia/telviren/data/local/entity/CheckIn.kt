package org.lanmenia.telviren.data.local.entity

import androidx.annotation.Keep
import datetime.formatDateTime
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.UUID

@Keep
data class CheckIn(
    val id: Long = 0L,
    val moodId: String,
    val secondMoodId: String? = null,
    val uuid: String = UUID.randomUUID().toString(),
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
    val comment: String = "",
    val photoUri: String = "",
    val audioRecordUri: String = "",
    val dailyDataId: String = formatDateTime("yyyy-MM-dd", createdAt, 2),
    val lastSurveySyncAt: OffsetDateTime? = null,
) {
    /**
     * The system zone is read on first access and then cached, so a later device time-zone change
     * does not reach this instance.
     */
    val localCreatedAt: LocalDateTime by lazy {
        createdAt.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    }

    val localOffsetDateTime: OffsetDateTime by lazy {
        createdAt.atZoneSameInstant(ZoneId.systemDefault()).toOffsetDateTime()
    }

    /**
     * This is recomputed from createdAt, so after copy() with a new createdAt it can differ from
     * dailyDataId, which copy() carries over unchanged.
     */
    val dailyDate by lazy {
        formatDateTime("yyyy-MM-dd", createdAt, 2)
    }

    /**
     * These are built once, so their createdAt and uuid stay fixed after first use.
     */
    companion object {
        val Preview1 = CheckIn(
            moodId = "0"
        )
        val Preview2 = CheckIn(
            id = 2L,
            moodId = "0",
            comment = "Woke up this morning feeling super playful! It was a beautiful day outside, and I decided to take my dog for a walk. We played fetch and ran around in the park, both of us having a blast. It's crazy how much fun you can have just by goofing around with your furry friend."
        )
        val Preview3 = CheckIn(
            id = 3L,
            moodId = "1",
            comment = "Woke up this morning feeling super playful! It was a beautiful day outside, and I decided to take my dog for a walk."
        )
    }
}
