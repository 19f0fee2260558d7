/*
 * Holds a check-in takeaway with its action, text, bookmark flag and prompt hash.
 */
package org.lanmenia.telviren.data.local.entity

import androidx.annotation.Keep
import app.remote2.CheckInAction
import java.time.OffsetDateTime

/**
 * Its members are kept through code shrinking.
 */
@Keep
data class ReflectTakeAwayEntity(
    val action: CheckInAction,
    val checkInId: Long,
    val text: String,
    val isBookMarked: Boolean,
    val promptsHash: Int,
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
)
