/*
 * Shows a titled list of check-in tags: a heading in the accent colour sits above the tags drawn
 * by showTags, and taps are handed on to onTagClick.
 */
package app.history.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.analyze.TagTappedHandler
import app.data.converter.CheckInTagBarData
import app.analyze.quadrants.showTags
import app.theme.AppTypography
import app.theme.LocalAppColorPalette

@Composable
fun TagsSection(
    title: String,
    tags: List<CheckInTagBarData>,
    modifier: Modifier,
    onTagClick: TagTappedHandler,
) {
    Column(horizontalAlignment = Alignment.Start, modifier = modifier) {
        Text(
            title,
            color = LocalAppColorPalette.current.accentStart,
            fontWeight = FontWeight.Medium,
            style = AppTypography.bodyRegular
        )
        // showTags gets a bare Modifier, so the caller's modifier only affects the enclosing
        // column.
        showTags(
            tags,
            Modifier,
            onTagClick
        )
    }
}
