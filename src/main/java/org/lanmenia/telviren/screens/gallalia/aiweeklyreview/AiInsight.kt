/*
 * Models one insight spanning interval days from startDate, with a title, a body, a bookmark flag
 * and links to check-ins by id, each id optionally mapped to its own highlight text.
 * associatedCheckIns is a var, so resolved check-in objects can be attached after the insight is
 * built, and the secondary constructor leaves them empty. The companion holds two sample insights
 * built from the CheckInAndDetails preview entries.
 */
package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

import androidx.annotation.Keep
import app.mood2.DateArrayUtils
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

@Keep
data class AiInsight(
    val id: Long = 0L,
    val title: String = "",
    val body: String = "",
    val isBookmarked: Boolean = false,
    val associatedCheckInIds: List<String> = listOf(),
    val associatedCheckInIdsToHighlights: Map<String, String> = mapOf(),
    //by default starts on the first day of the current week
    val startDate : LocalDate = DateArrayUtils.startOfIsoWeek(LocalDateTime.now(ZoneId.systemDefault())).toLocalDate(),
    //default is seven days
    val interval : Int = 7,
    var associatedCheckIns : List<CheckInAndDetails> = listOf()
) {
    // Leaves associatedCheckIns empty
    constructor(
        id: Long,
        title: String,
        body: String,
        isBookmarked: Boolean,
        associatedCheckInIds: List<String>,
        associatedCheckInIdsToHighlights: Map<String, String>,
        startDate: LocalDate,
        interval: Int,
    ) : this(id, title, body, isBookmarked, associatedCheckInIds, associatedCheckInIdsToHighlights, startDate, interval, listOf())

    /**
     * Both samples leave associatedCheckInIds empty and key the highlight map by each preview's id
     * as a string, so the keys match the String ids the map expects.
     */
    companion object {
        // Long title and long highlight strings, bookmarked, for testing how text wraps.
        val Preview1 = AiInsight(
            title = "Maximum length for a headline here",
            body = "This is the body of the insight. It will most likely be a collection of sentences that take up a good portion of the bottom part of the insight page. Lots of good stuff will be displayed here. Woo hoo! This is the body of the insight. It will most likely be a collection of sentences that take up a good portion of the bottom part of the insight page. Lots of good stuff will be displayed here. Woo hoo!",
            isBookmarked = true,
            associatedCheckInIdsToHighlights = mapOf(
                CheckInAndDetails.preview1.id.toString() to "highlight1 is a very long one to test the wrapping",
                CheckInAndDetails.preview2.id.toString() to "highlight2",
                CheckInAndDetails.preview3.id.toString() to "highlight3 is also very long to test wrapping",
            ),
            interval = 7,
            associatedCheckIns = listOf(
                CheckInAndDetails.preview1,
                CheckInAndDetails.preview2,
                CheckInAndDetails.preview3
            )
        )

        // Same three check-ins in reverse order with short highlights, not bookmarked.
        val Preview2 = AiInsight(
            title = "Short Headline",
            body = "This is the body of the insight. It will most likely be a collection of sentences that take up a good portion of the bottom part of the insight page. Lots of good stuff will be displayed here. Woo hoo! This is the body of the insight. It will most likely be a collection of sentences that take up a good portion of the bottom part of the insight page. Lots of good stuff will be displayed here. Woo hoo!",
            isBookmarked = false,
            associatedCheckInIdsToHighlights = mapOf(
                CheckInAndDetails.preview1.id.toString() to "highlight1",
                CheckInAndDetails.preview2.id.toString() to "highlight2",
                CheckInAndDetails.preview3.id.toString() to "highlight3",
            ),
            interval = 7,
            associatedCheckIns = listOf(
                CheckInAndDetails.preview3,
                CheckInAndDetails.preview2,
                CheckInAndDetails.preview1
            )

        )
    }
}
