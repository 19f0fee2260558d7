package app.checkin.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions

/**
 * A section of a check-in's detail: a card with the theme's corner radius over a 5% tint of the card
 * colour; clickable when [onClick] is given, else a plain card (the first commit's minified form is
 * AttachmentsSectionKt.showAttachments).
 */
@Composable
fun CheckInSectionCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val shape = RoundedCornerShape(LocalAppDimensions.current.cornerRadius)
    val colors = CardDefaults.cardColors(containerColor = LocalAppColorPalette.current.cardContent.copy(alpha = 0.05f))
    if (onClick != null) {
        Card(onClick = onClick, modifier = modifier, shape = shape, colors = colors, content = content)
    } else {
        Card(modifier = modifier, shape = shape, colors = colors, content = content)
    }
}
