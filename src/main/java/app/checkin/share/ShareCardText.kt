package app.checkin.share

import androidx.compose.ui.graphics.Color
import app.mood2.formatDateTime
import app.zalbenor.MoodCategoryUtils
import org.lanmenia.telviren.ui.mood.MoodCategory
import java.time.LocalDateTime

// The text of a share card (ShareCheckInContentLambda): its two font sizes are CheckInCard's
// smallPadding/largePadding, the card's sp constants.

/** Size of the "feeling" label and the mood names on a share card. */
val MoodFontSize = smallPadding

/** Size of the check-in's date on the "everything" card. */
val DateFontSize = largePadding

/** A mood's name is drawn in its category's accent colour. */
fun moodCategoryColor(category: MoodCategory): Color = MoodCategoryUtils.accentColor(category)

/** The check-in's local date and time in [pattern]. */
fun formatDate(dateTime: LocalDateTime, pattern: String): String = dateTime.formatDateTime(pattern)
