/*
 * Renders one check-in's date, comment and tags as an animated list item by handing its fields and
 * callbacks to showCheckIn. The tags come from the joined CheckInAndDetails record, while the time
 * and comment come from the plain CheckIn.
 */
package app.checkin.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppDimensions
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.checkInTags

@Composable
fun CheckInDetailItem(
    animatedScope: AnimatedContentScope,
    checkIn: CheckIn,
    checkInAndDetails: CheckInAndDetails,
    showDetails: Boolean,
    onTimeClick: () -> Unit,
    showMenu: Boolean,
    onEllipsisClick: () -> Unit,
    onEditClick: () -> Unit,
    onDeleteClick: () -> Unit,
    onShareClick: () -> Unit,
    onNoteChanged: (String) -> Unit
) {
    val modifier = Modifier
        .padding(bottom = LocalAppDimensions.current.itemSpacing)
        .animatedItem(animatedScope)
    val tags = checkInAndDetails.checkInTags
    
    // The time handler is passed only while showDetails is false and the ellipsis handler only
    // while showMenu is true; in the other cases showCheckIn receives null for them.
    showCheckIn(
        dateTime = checkIn.localCreatedAt,
        comment = checkIn.comment,
        tags = tags,
        modifier = modifier,
        onEdit = onEditClick,
        onDelete = onDeleteClick,
        onShare = onShareClick,
        onNoteChanged = onNoteChanged,
        onTimeClick = if (!showDetails) onTimeClick else null,
        onEllipsisClick = if (showMenu) onEllipsisClick else null
    )
}
