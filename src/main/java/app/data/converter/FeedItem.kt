/*
 * Pairs a string key and an untyped payload with a local date-time.
 */
package app.data.converter

import java.time.LocalDateTime

data class FeedItem(
    val key: String,
    val data: Any?,
    val localDate: LocalDateTime
)
