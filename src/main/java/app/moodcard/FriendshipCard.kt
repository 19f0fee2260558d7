/*
 * Draws one friend-list row as a single stateless composable: a rounded card with the avatar, then
 * a name-and-status column that takes the spare width, then buttons that depend on the status.
 * Every tap becomes a RequestAction object passed to onAction, so the caller decides what happens.
 */
package app.moodcard

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.avatar.Avatar
import app.data.converter.FriendshipStatus
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.lanmenia.telviren.R

/**
 * A person with no feeling to show: picture and name, then by [friendshipStatus] the request's
 * Accept/Deny (PENDING), its Undo (SENT) or Nudge (ACCEPTED), each handed to [onAction] as a
 * [RequestAction]; a tap on the picture is [RequestAction.ProfilePictureClicked]. NONE is the user's
 * own card: when they last checked in.
 */
@Composable
fun FriendshipCard(
    displayName: String,
    iconUri: Uri?,
    friendshipStatus: FriendshipStatus,
    lastEntryDate: LocalDateTime?,
    modifier: Modifier = Modifier,
    onAction: (RequestAction) -> Unit,
) {
    val colors = LocalAppColorPalette.current
    val typography = LocalTypography.current
    // The caller's modifier comes first, and background is applied before padding, so the 16dp
    // inset lies inside the coloured card.
    Row(
        modifier.fillMaxWidth().background(colors.surfaceA, RoundedCornerShape(16.dp)).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Avatar(name = displayName, imageUri = iconUri, onClick = { onAction(RequestAction.ProfilePictureClicked.INSTANCE) })
        // weight(1f) gives this column all the width the avatar and buttons leave over, which
        // keeps the buttons at the end of the row.
        Column(Modifier.weight(1f)) {
            Text(displayName, style = typography.titleMedium, color = colors.primaryText)
            // Any status other than SENT and ACCEPTED, PENDING included, shows the last check-in
            // time. A null lastEntryDate gives a null status and no second line. Example: a
            // Tuesday at 09:05 formats as "Tue 09:05" under an English default locale.
            val status = when (friendshipStatus) {
                FriendshipStatus.SENT -> stringResource(R.string.friends_request_sent)
                FriendshipStatus.ACCEPTED -> stringResource(R.string.friends_no_feeling)
                else -> lastEntryDate?.format(DateTimeFormatter.ofPattern("EEE HH:mm"))
            }
            if (status != null) Text(status, style = typography.bodySmall, color = colors.secondaryText)
        }
        // Any other status adds no button, so the row ends at the text column.
        when (friendshipStatus) {
            FriendshipStatus.PENDING -> {
                TextButton(onClick = { onAction(RequestAction.AcceptPendingRequest.INSTANCE) }) { Text(stringResource(R.string.common_accept)) }
                TextButton(onClick = { onAction(RequestAction.DenyPendingRequest.INSTANCE) }) { Text(stringResource(R.string.friends_request_deny)) }
            }
            FriendshipStatus.SENT -> TextButton(onClick = { onAction(RequestAction.UndoRequest.INSTANCE) }) { Text(stringResource(R.string.friends_request_undo)) }
            FriendshipStatus.ACCEPTED -> TextButton(onClick = { onAction(RequestAction.Nudge.INSTANCE) }) { Text(stringResource(R.string.friends_nudge)) }
            else -> Unit
        }
    }
}
