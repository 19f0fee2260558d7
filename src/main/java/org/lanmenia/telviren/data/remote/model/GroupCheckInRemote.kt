/*
 * Describes a group check-in in its remote form, with moods, note, tags, reactions keyed by
 * string, and a creation timestamp.
 */
package org.lanmenia.telviren.data.remote.model

import com.google.firebase.firestore.Exclude
import app.converter.DateTimeConverter as DateConverter
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import com.google.firebase.Timestamp

data class GroupCheckInRemote(
    val id: String = "",
    val imagePath: String = "",
    val moodId: String = "",
    val moodName: String = "",
    val moodIds: List<String> = emptyList(),
    val moodNames: List<String> = emptyList(),
    val note: String = "",
    val tags: List<String> = emptyList(),
    val reactions: Map<String, GroupCheckInReaction> = emptyMap(),
    val createdAt: Timestamp = Timestamp(Date()),
) {
    /**
     * Exclude on the getter keeps this derived value out of Firestore serialization.
     */
    @get:Exclude
    val hoursFromNow: Long by lazy {
        // Counts whole hours from createdAt to now and drops any remainder, so a check-in made 90
        // minutes ago gives 1. The value is computed once, on first access, and then stays fixed.
        ChronoUnit.HOURS.between(DateConverter.toLocalDateTime(createdAt), LocalDateTime.now())
    }
}
