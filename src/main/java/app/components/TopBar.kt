/*
 * Draws a full-width row below the status bar with a tappable icon followed by a title, both in
 * the palette's primary text colour.
 */
package app.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.buttons.IconTextButton

/** A screen's top bar: the icon [iconRes] (usually back), which calls [onIconClick], and [title]. */
@Composable
fun TopBar(
    iconRes: Int,
    title: String,
    onIconClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once, so the height, the padding and the spacing all come from the same dimension set.
    val dimensions = LocalAppDimensions.current
    // statusBarsPadding comes before height, so the total height is the status bar inset plus
    // topBarHeight, and the content is laid out below the inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .height(dimensions.topBarHeight)
            .padding(horizontal = dimensions.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimensions.spacingSmall),
    ) {
        // The icon handles onIconClick, while the title is plain text and does not respond to
        // taps.
        IconTextButton(iconRes = iconRes, tint = LocalAppColorPalette.current.primaryText, onClick = onIconClick)
        Text(text = title, color = LocalAppColorPalette.current.primaryText, style = LocalTypography.current.title)
    }
}
