/*
 * Models one journey step with its creation, completion and watch times. Completion is judged
 * against a fixed epoch marker, and whether the step was watched picks its cover image.
 */
package org.lanmenia.telviren.data.local.entity

import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import app.data.converter.JourneyItem
import org.lanmenia.telviren.R
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Describes a user journey step.
 */
@Keep
data class UserJourneyStep(
    val step: Long,
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
    val completedAt: OffsetDateTime = unsetDate,
    val watchedAt: OffsetDateTime? = null,
    val displayModal: Boolean = false,
    val metadata: JourneyItem,
) {
    // A step counts as complete once its completion date is later than the unset marker
    val isComplete: Boolean = completedAt > unsetDate

    /**
     * Converts the completion instant to the device's default zone once, on first read; an unset
     * step yields the epoch shown in local time.
     */
    val localCompletedAt: LocalDateTime by lazy {
        completedAt
            .atZoneSameInstant(ZoneId.systemDefault())
            .toLocalDateTime()
    }

    /**
     * Any non-null watch time selects the first drawable; otherwise the second is used.
     */
    @DrawableRes
    fun getCoverImageResource(): Int =
        if (watchedAt != null) {
            R.drawable.journey_step_1
        } else {
            R.drawable.journey_step_2
        }

    companion object {
        /**
         * Epoch millisecond zero at UTC is the default completedAt, so isComplete stays false
         * until a later date is passed in.
         */
        val unsetDate: OffsetDateTime = Instant.ofEpochMilli(0).atOffset(ZoneOffset.UTC)
        /**
         * Preview samples use the defaults: created now, completion unset, never watched.
         */
        val Preview1 =
            UserJourneyStep(
                step = 1,
                metadata = JourneyItem.STEP_1,
            )
        val Preview2 =
            UserJourneyStep(
                step = 2,
                metadata = JourneyItem.STEP_2,
            )
        val Preview3 =
            UserJourneyStep(
                step = 3,
                metadata = JourneyItem.STEP_3,
            )
        val Preview4 =
            UserJourneyStep(
                step = 3,
                metadata = JourneyItem.EMOTIONS_101,
            )
    }
}
