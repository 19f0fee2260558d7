package details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.zalbenor.accentColor
import coil.compose.AsyncImage
import java.time.format.DateTimeFormatter
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * A friend's shared check-in: the feeling(s) in their colours, when it was shared, the note, the
 * tags and the photo when the friend shared one. The content fades in with [progress].
 */
@Composable
fun FriendCheckInDetails(
    name: String,
    checkIn: CheckInAndDetails,
    modifier: Modifier = Modifier,
    progress: () -> Float,
    isLoading: Boolean,
    header: (@Composable () -> Unit)?,
    footer: (@Composable () -> Unit)?,
) {
    val colors = LocalAppColorPalette.current
    val typography = LocalTypography.current
    Column(
        modifier.verticalScroll(rememberScrollState()).graphicsLayer { alpha = progress().coerceAtLeast(0.2f) },
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        header?.invoke()
        Text(stringResource(R.string.friend_format, name), style = typography.bodyLarge, color = colors.secondaryText)
        checkIn.listMoods.forEach { mood ->
            Text(mood.capitalizedName, style = typography.headlineMedium, color = mood.moodCategory.accentColor())
        }
        Text(
            checkIn.checkIn.localCreatedAt.format(DateTimeFormatter.ofPattern("EEE d MMM, HH:mm")),
            style = typography.bodySmall,
            color = colors.secondaryText,
        )
        if (checkIn.checkIn.comment.isNotEmpty()) Text(checkIn.checkIn.comment, style = typography.bodyLarge, color = colors.primaryText)
        if (checkIn.selectedTags.isNotEmpty()) {
            Text(checkIn.selectedTags.joinToString(" · ") { it.name }, style = typography.bodyMedium, color = colors.secondaryText)
        }
        if (checkIn.checkIn.photoUri.isNotEmpty()) {
            AsyncImage(
                model = checkIn.checkIn.photoUri,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().heightIn(max = 320.dp).clip(RoundedCornerShape(16.dp)),
                contentScale = ContentScale.Crop,
            )
        }
        if (isLoading) CircularProgressIndicator(color = colors.accentStart)
        footer?.invoke()
    }
}
