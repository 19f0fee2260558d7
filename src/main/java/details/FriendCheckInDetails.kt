package details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.checkin.card.PhotoBackground
import app.checkin.ui2.CheckInReactionCardKt
import app.expandabletext.TextFieldStateHolder
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * A friend's shared check-in, as the first commit draws it: its card (CheckInReactionCardKt.CheckInReactionCard, a
 * Java composable) with the feeling, its time, tags and note, faded in with [progress]. Null [photoBackground] and
 * [textFieldStateHolder] take the card's defaults.
 */
@Composable
fun FriendCheckInDetails(
    name: String,
    checkIn: CheckInAndDetails,
    modifier: Modifier = Modifier,
    progress: () -> Float,
    isLoading: Boolean,
    photoBackground: PhotoBackground?,
    textFieldStateHolder: TextFieldStateHolder?,
) {
    CheckInReactionCardKt.CheckInReactionCard(name, checkIn, modifier, progress, isLoading, photoBackground, textFieldStateHolder, currentComposer, 0)
}
