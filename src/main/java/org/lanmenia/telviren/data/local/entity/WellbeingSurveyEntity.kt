/*
 * Holds one wellbeing survey record with a random UUID, sync date and deletion flag, plus its
 * creation time seen in the device's zone.
 */
package org.lanmenia.telviren.data.local.entity

import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.UUID

data class WellbeingSurveyEntity(
    val id: Long = 0,
    val uuid: String = UUID.randomUUID().toString(),
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
    val lastSyncDate: OffsetDateTime? = null,
    val isDeleted: Boolean = false,
){
    // Creation time shifted to the device's current time zone.
    val localOffsetDateTime: OffsetDateTime by lazy{
        // Keeps the same instant and changes only the offset; computed once on first read, so a
        // later zone change is not reflected.
        createdAt.atZoneSameInstant(ZoneId.systemDefault()).toOffsetDateTime()
    }

}
