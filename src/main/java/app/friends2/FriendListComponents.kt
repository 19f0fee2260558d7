/*
 * Renders two vertical friend lists in Compose: one with a share button for each friend, and one
 * that previews each friend's last reaction. In both lists, each friend is a row with an avatar
 * beside a text column. Both lists also use the size constants declared here. The share list reads
 * a loading flow from the UI state it is given. Button taps go back through that state's callback,
 * so the caller decides what sharing does. The preview list depends only on each Friend's last
 * reaction.
 */
package app.friends2

import org.lanmenia.telviren.R
import app.data.converter.Friend
import app.avatar.Avatar
import app.ui.buttons.Button as AppButton
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Sizes the avatars in both lists and also the square box that holds an emoji in previews, so the
 * emoji matches the avatar's footprint.
 */
val AVATAR_SIZE = 48.dp
val NAME_FONT_SIZE = 24.sp
val BODY_FONT_SIZE = 18.sp

@Composable
internal fun friendsList(
    friends: List<Friend>,
    modifier: Modifier = Modifier,
    uiState: MyFeelingBottomSheetUiState,
) {
    // Collecting with the lifecycle means the buttons' enabled flag recomposes whenever the flow
    // emits, and collection pauses while the lifecycle is below started.
    val isLoading by uiState.isLoading.collectAsStateWithLifecycle()

    Column (
        modifier
    ){
        // A spacer goes before every row except the first, so n friends get n-1 gaps. An empty
        // list leaves an empty Column.
        friends.forEachIndexed { index, friend ->
            if (index != 0) {
                Spacer(modifier = Modifier.height(LocalAppDimensions.current.itemSpacing))
            }

            Row(Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.contentSpacing),
                verticalAlignment = Alignment.CenterVertically) {

                Avatar(name = friend.name,
                    imageUri = friend.getImageUri(),
                    size = AVATAR_SIZE,
                    textStyle = LocalTypography.current.avatarInitials.copy(fontSize = NAME_FONT_SIZE)
                )

                // Tapping the button passes this row's own friend to onShareBtnClick, so one
                // shared callback can tell which friend was chosen.
                Column {
                    Text(
                        text = friend.name,
                        modifier = Modifier.fillMaxWidth(),
                        color = LocalAppColorPalette.current.textPrimary,
                        style = LocalTypography.current.captionMono
                    )

                    // the button stays disabled while the state is loading
                    AppButton(
                        text = stringResource(R.string.this_are_the_replies_u_2),
                        enabled = !isLoading,
                        onClick = {
                            uiState.onShareBtnClick.invoke(friend)
                        }
                    )
                }
            }
        }
    }
}

@Composable
internal fun friendPreviews(
    friends: List<Friend>,
    modifier: Modifier = Modifier
) {
    Column (
        modifier
    ){
        friends.forEachIndexed { index, friend ->
            // check if there is a non empty emoji or comment for this friend
            val hasEmoji = remember(friend) {
                // A reaction counts only if it exists and its emoji string is non-empty. A
                // reaction with an empty emoji and an empty comment is treated like no reaction.
                friend.friendLastReaction != null && friend.friendLastReaction!!.emoji.isNotEmpty()
            }
            val hasComment = remember(friend) {
                friend.friendLastReaction != null && friend.friendLastReaction!!.comment.isNotEmpty()
            }
            // For example, a friend "Ana" whose last reaction has the comment "hi" shows "Ana
            // replied". With no reaction, or only empty strings, it shows "Ana".
            val displayName = if (hasComment || hasEmoji) friend.name + " replied" else friend.name

            if (index != 0) {
                Spacer(modifier = Modifier.height(LocalAppDimensions.current.itemSpacing))
            }

            Row(Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.contentSpacing),
                verticalAlignment = if (hasEmoji || hasComment) Alignment.Top else Alignment.CenterVertically) {

                Avatar(name = friend.name,
                    imageUri = friend.getImageUri(),
                    size = AVATAR_SIZE,
                    textStyle = LocalTypography.current.avatarInitials.copy(fontSize = NAME_FONT_SIZE)
                )

                Column {
                    Text(
                        text = displayName,
                        color = LocalAppColorPalette.current.textPrimary,
                        style = LocalTypography.current.captionMono
                    )

                    // The comment takes precedence. If both the comment and the emoji are
                    // non-empty, only the comment appears, and the emoji shows only when the
                    // comment is empty.
                    if (hasComment)
                        Text(
                            text = friend.friendLastReaction?.comment ?: "",
                            color = LocalAppColorPalette.current.tertiary,
                            style = LocalTypography.current.captionMono
                        )
                    else if (hasEmoji)
                        // The emoji sits in an AVATAR_SIZE square. textAlign centers it
                        // horizontally and wrapContentHeight centers it vertically, at the body
                        // font size.
                        Text(
                            text = friend.friendLastReaction?.emoji ?: "",
                            modifier = Modifier.size(AVATAR_SIZE).wrapContentHeight(Alignment.CenterVertically),
                            color = LocalAppColorPalette.current.accentEnd,
                            fontSize = BODY_FONT_SIZE,
                            textAlign = TextAlign.Center,
                            style = LocalTypography.current.captionMono
                        )
                }
            }
        }
    }
}
