/*
 * Renders one friend as a full-width tappable row: an avatar showing the initial, the name filling
 * the free width, and a selection indicator at the end. A tap anywhere on the row passes the
 * friend to onSelect. showPhoto sets whether the indicator appears selected, and timestamp serves
 * as both its fill and its border color.
 */
package app.checkin.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.data.converter.Friend
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography
import app.ui.avatar.ProfileAvatar
import app.share.clickableComposed as noRippleClickable
import app.ui.selection.SelectionIndicator

@Composable
fun FriendCard(
    friend: Friend,
    showPhoto: Boolean,
    timestamp: Color,
    backgroundColor: Modifier = Modifier,
    onSelect: (Friend) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .noRippleClickable(true) { onSelect(friend) },
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Initials come from the first character of the name; first() throws on an empty name, so
        // callers must supply a non-empty one.
        ProfileAvatar(
            initials = friend.name.first().toString(),
            imageUrl = friend.avatarUrl,
            size = LocalAppDimensions.current.avatarSize,
        )
        // weight(1f) lets the name take up the free space, which pushes the indicator to the row's
        // end.
        Text(
            text = friend.name,
            modifier = Modifier.weight(1f),
            color = LocalAppColorPalette.current.onBackground,
            style = LocalAppTypography.current.body,
        )
        SelectionIndicator(
            isSelected = showPhoto,
            selectedColor = timestamp,
            borderColor = timestamp,
            size = friendAvatarSize,
        )
    }
}

/**
 * Used as the selection indicator's size; the avatar takes its size from the theme dimensions.
 */
val friendAvatarSize = 30.dp
