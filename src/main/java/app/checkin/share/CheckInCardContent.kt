package app.checkin.share

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * The inside of a share card: what friends would see with [shareVisibility] - the private icon, the feelings, or the
 * check-in's photo, date and feelings - drawn by the first commit's card content (ShareCheckInCardLambda). A card that
 * is not the chosen one ([isSuccess] false) is dimmed.
 */
@Composable
fun CheckInCardContent(
    cardColor: MutableState<Color?>,
    shareVisibility: ShareVisibility,
    moodsForCheckin: List<Mood>,
    checkIn: CheckIn?,
    checkInMood1: Mood?,
    checkInMood2: Mood?,
    isSuccess: Boolean,
    hasImage: Boolean,
) {
    Column(Modifier.fillMaxSize()) {
        ShareCheckInCardLambda(cardColor, shareVisibility, moodsForCheckin, checkIn, checkInMood1, checkInMood2, isSuccess, hasImage)(this)
    }
}
