package app.checkin.share

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * The inside of a share card: what friends would see with [shareVisibility] - nothing (private), the feelings, or the
 * feelings with the note and whether a photo is attached.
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
    val color = if (isSuccess) cardColor.value ?: AppTheme.colors.primaryText else AppTheme.colors.primaryText
    Column(Modifier.fillMaxSize().padding(8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (shareVisibility != ShareVisibility.PRIVATE) {
            listOfNotNull(checkInMood1, checkInMood2).forEach { Text(it.capitalizedName, color = color, style = AppTheme.typography.body) }
        }
        if (shareVisibility == ShareVisibility.EVERYTHING) {
            checkIn?.comment?.takeIf { it.isNotEmpty() }?.let {
                Text(it, color = AppTheme.colors.secondaryText, maxLines = 3, overflow = TextOverflow.Ellipsis)
            }
            if (hasImage) Text("📷", color = color)
        }
    }
}
