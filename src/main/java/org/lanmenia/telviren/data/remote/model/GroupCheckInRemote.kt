package org.lanmenia.telviren.data.remote.model

import com.google.firebase.firestore.Exclude
import converters.DateConverter
import app.mood2.DateArrayUtils
import app.time.TimeUtils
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
     * Lazy: computed on first read and cached, so it does not advance while the instance lives.
     */
    @get:Exclude
    val hoursFromNow: Long by lazy {
        // createdAt passes through LocalDateTime to epoch millis before daysSince.
        TimeUtils.daysSince(DateArrayUtils.toEpochMillis(DateConverter.toLocalDateTime(createdAt)))
    }
}
