/*
 * Compose overlays gathered in one object: shared size constants plus two full-screen dialogs
 * drawn over the container colour at 70% opacity. Each dialog sends a tap anywhere on its backdrop
 * to onDismiss and keeps no visibility state of its own, so the caller has to stop showing it
 * after dismissal. The emoji picker lists grouped strings, while the details dialog builds a close
 * icon, a friend card and a note field from the metadata's selected friend.
 */
package app.feedback

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.theme.AppDimensions
import app.theme.AppTheme
import app.theme.MoodPalette
import app.ui.cards.FriendMoodCard
import app.ui.components.ClickableIcon
import app.share.clickableComposed as clickableArea
import java.time.LocalDateTime

object ReactDialogs {
    /**
     * SpreadConstraintsLambda also reads itemHeight, using it as its end margin.
     */
    val sheetHeight = 400.dp
    val itemHeight = 80.dp
    val headerHeight = 96.dp
    val padding = 50.dp
    val topPadding = 49.dp
    val iconSize = 40.dp

    /**
     * Shows the groups in the map's iteration order, each key as a header Text followed by one
     * Text per string in its list. An empty map leaves only the dimmed backdrop.
     */
    @Composable
    fun emojiPickerDialog(
        groupedEmojis: Map<String, List<String>>,
        metadata: ReactToFeelingMetaData,
        onItemClick: EmojiPickerActions?,
        onDismiss: () -> Unit
    ) {
        var expanded by remember { mutableStateOf(false) }
        val selectedFriend = remember(metadata) { metadata.selectedFriend }
        val sheetContentSpacing = with(LocalDensity.current) { padding.toPx() }
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.palette.current.container.copy(alpha = 0.7f))
                .clickableArea(true) { onDismiss() }
        ) {
            Column {
                for ((header, list) in groupedEmojis) {
                    Text(
                        text = header
                    )
                    list.forEach {
                        val rawText = it
                        Text(
                            text = rawText
                        )
                    }
                }
            }
        }
    }

    /**
     * Stacks a close icon, the friend's mood card and a note input from top to bottom, pushed down
     * by topPadding. Both the icon and the backdrop call onDismiss.
     */
    @Composable
    fun moodRingDetailsDialog(
        metadata: MoodRingDetailsMetaData,
        onRecommendationSaved: SurveyActions?,
        onDismiss: () -> Unit
    ) {
        val selectedFriend = remember(metadata) { metadata.selectedFriend }
        val dimens = AppDimensions.appDimensions.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.palette.current.container.copy(alpha = 0.7f))
                .padding(top = topPadding)
                .clickableArea(true) { onDismiss() }
        ) {
            ClickableIcon(
                2131232083,
                Modifier.padding(dimens.padding),
                size = iconSize,
                tint = MoodPalette.CloseIconTint,
                onClick = onDismiss
            )
            // The URL is read once so the null check and the parse see the same value. A null URL
            // reaches the card as null and is never parsed.
            val imageUrl = selectedFriend.imageUrl()
            FriendMoodCard(
                selectedFriend.name,
                selectedFriend.avatarUri(),
                selectedFriend.status,
                if (imageUrl != null) Uri.parse(imageUrl) else null,
                selectedFriend.checkInTime ?: LocalDateTime.now(),
                showDate = true,
                showFullText = true,
                onDismiss = onDismiss
            )
            // Starts from the existing check-in note, or from an empty string when there is no
            // check-in or note. The label is formatted with the friend's name.
            FriendNoteInput(
                metadata.selectedFriend.checkIn?.note ?: "",
                stringResource(2131821631, metadata.selectedFriend.name),
                Modifier.padding(horizontal = dimens.padding, vertical = dimens.verticalPadding),
                actions = onRecommendationSaved
            )
        }
    }

}
