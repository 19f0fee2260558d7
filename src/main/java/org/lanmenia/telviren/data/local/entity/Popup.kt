/*
 * Tracks a popup's id, last-seen time and view count.
 */
package org.lanmenia.telviren.data.local.entity

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset

data class Popup(
    val id: String,
    val lastSeenAt: OffsetDateTime = unsetDate,
    val views: Int = 0,
) {
    /**
     * Strictly after the epoch, so the default last-seen time counts as never displayed.
     */
    val wasDisplayed = lastSeenAt > unsetDate

    companion object {
        val unsetDate: OffsetDateTime = Instant.ofEpochMilli(0).atOffset(ZoneOffset.UTC)

        val Preview1 = Popup("modalComplete")
    }

    /**
     * Computed once, in the device time zone, on first access.
     */
    val localLastSeenAt: LocalDateTime by lazy { lastSeenAt.atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime() }
}
