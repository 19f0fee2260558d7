package mood

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.avatar.Avatar
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.zalbenor.accentColor
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.lanmenia.telviren.data.local.entity.Mood

/** A friend's feeling as a card in the feed: picture and name, the feeling, when, and the tags. */
@Composable
fun MoodEntryCard(
    title: String,
    imageUri: Uri?,
    tags: List<String>,
    uri: Uri?,
    date: LocalDateTime,
    modifier: Modifier = Modifier,
    mood: Mood?,
) {
    val colors = LocalAppColorPalette.current
    Column(modifier.background(colors.surfaceA, RoundedCornerShape(16.dp)).padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Avatar(name = title, imageUri = imageUri)
            Text(title, style = LocalTypography.current.titleMedium, color = colors.primaryText)
        }
        if (mood != null) Text(mood.capitalizedName, style = LocalTypography.current.headlineSmall, color = mood.moodCategory.accentColor())
        Text(date.format(DateTimeFormatter.ofPattern("EEE HH:mm")), style = LocalTypography.current.bodySmall, color = colors.secondaryText)
        if (tags.isNotEmpty()) Text(tags.joinToString(" · "), style = LocalTypography.current.bodySmall, color = colors.secondaryText)
        if (uri != null) Text("📷", style = LocalTypography.current.bodySmall)
    }
}
