/*
 * Composes a rounded row of emoji choices that animates in once when first shown, with an optional
 * arrow pinned to the box's bottom-end corner. The list starts from the four predefined emojis and
 * is remembered per selected emoji. It is handed as state to EmojiTabRow, together with the
 * context and haptic flag read from composition locals. Taps on an emoji go to onEmojiClick, and
 * the trailing button goes to onDisplayEmojisDetail.
 */
package emoji

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColorPalette
import app.theme.AppDimensions as ThemeDimens
import app.util.LocalHapticFeedbackEnabled
import shapes.ArrowShape

val emojis = listOf(
    "\ud83d\ude4c", "\ud83d\ude0a", "\ud83d\ude4f", "\ud83d\ude4b"
)

val emojiTextSize = 21.sp
val smallPadding = 30f
val largePadding = 58f

/**
 * It shows the emoji panel to the user. With predefined emoji for all users
 */


@Composable
fun showEmojiPanel(

    emoji: String?,
    modifier: Modifier,
    enter: EnterTransition,
    showArrow: Boolean,
    onEmojiClick: OnItemClick,
    onDisplayEmojisDetail: () -> Unit

) {

    val context = LocalContext.current
    val enabled = LocalHapticFeedbackEnabled.current
    val emojiNames = remember(emoji) {

        val default = emojis
        // A null selection, or one already in the predefined set, keeps the default list
        // unchanged; with a selection outside the set, the list becomes the first three defaults
        // followed by that selection.
        if (emoji == null || default.contains(emoji)) return@remember mutableStateOf(default)

        // the current emoji takes the place of the last predefined one
        val newList = default.toMutableList()

        newList[newList.lastIndex] = emoji
        mutableStateOf<List<String>>(newList)
    }
    val animate = remember {
        mutableStateOf(false)
    }
    // The flag starts false and is flipped to true in an effect keyed on Unit, so
    // AnimatedVisibility runs the enter transition once after first composition and later
    // recompositions do not replay it.
    LaunchedEffect(Unit) {
        animate.value = true
    }
    Box(
        modifier = modifier
            .height(
                largePadding.dp
            )
    ) {

        AnimatedVisibility(
            visible = animate.value,
            enter = enter
        ) {
            EmojiTabRow(
                emojiNames = emojiNames,
                selected = emoji,
                context = context,
                enabled = enabled,
                onEmojiClick = onEmojiClick, onClose = onDisplayEmojisDetail
            )
        }
        if (showArrow) {

            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = smallPadding.dp
                    )
                    .rotate(180f)
                    .size(ThemeDimens.current.arrowSize)
                    .background(LocalAppColorPalette.current.menuBackground, ArrowShape())
                    .clip(ArrowShape())
            )
        }
    }
}
