package app.zalbenor

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import app.theme.AppTheme

/** A suggestion chip: its text on a rounded background; a tap picks it. */
@Composable
fun ChildPair(
    text: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    onClick: () -> Unit,
) {
    Text(
        text = text,
        modifier = modifier
            .clip(CircleShape)
            .background(backgroundColor)
            .clickable(onClick = onClick)
            .padding(horizontal = AppTheme.dimens.chipHorizontalPadding, vertical = AppTheme.dimens.chipVerticalPadding),
        color = AppTheme.colors.accent,
        style = AppTheme.typography.body,
    )
}
