package reaction

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography

/**
 * The invitation to react to a friend's feeling ([moodName]): [prompt] on a card that runs
 * [onClick] when tapped; [highlighted] draws it in the accent colour.
 */
@Composable
fun ReactionPrompt(moodName: String, prompt: String, modifier: Modifier = Modifier, highlighted: Boolean, onClick: () -> Unit) {
    val colors = LocalAppColorPalette.current
    Column(
        modifier.fillMaxWidth()
            .background(if (highlighted) colors.accentStart else colors.surfaceA, RoundedCornerShape(16.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
    ) {
        if (moodName.isNotEmpty()) Text(moodName, style = LocalTypography.current.titleMedium, color = colors.primaryText)
        Text(prompt, style = LocalTypography.current.bodyLarge, color = colors.secondaryText)
    }
}
