package app.converter

import com.google.firebase.Timestamp
import java.time.LocalDateTime
import java.time.ZoneId

/** Firestore timestamps as local date-times (system zone). */
object DateTimeConverter {
    fun toLocalDateTime(timestamp: Timestamp): LocalDateTime =
        LocalDateTime.ofInstant(timestamp.toDate().toInstant(), ZoneId.systemDefault())
}
