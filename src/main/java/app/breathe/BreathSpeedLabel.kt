/*
 * Shows the speed's label text inside a circular outline, with a fixed caption underneath, in a
 * column of fixed width. Both texts are centered. The border width, colors and text styles all
 * come from the theme's composition locals, so the badge follows whatever theme is provided above
 * it.
 */
package app.breathe

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppDimens
import app.theme.LocalTypography as LocalAppTypography

/**
 * Fixed column width that both texts are laid out within, so the badge keeps the same width
 * whatever the speed label is.
 */
val SpeedLabelWidth = 60.dp
/**
 * Applied after the border, so it spaces the text from the circular outline rather than the
 * outline from its neighbours.
 */
val SpeedLabelHorizontalPadding = 8.dp
/**
 * Kept small because the title style turns off font padding, which would otherwise add extra space
 * above and below the glyphs.
 */
val SpeedLabelVerticalPadding = 3.dp

/**
 * Shows the breathing speed in an outlined badge with a caption below.
 */
@Composable
fun SpeedLabel(speed: BreatheRequest, modifier: Modifier) {
    // The caller's modifier comes first in the chain and the fixed width is added after it.
    Column(
        modifier = modifier.width(SpeedLabelWidth),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // primary label
        Text(
            text = speed.label,
            modifier = Modifier
                .border(
                    LocalAppDimens.current.borderWidth,
                    LocalAppColors.current.textPrimary,
                    CircleShape,
                )
                .padding(
                    horizontal = SpeedLabelHorizontalPadding,
                    vertical = SpeedLabelVerticalPadding,
                ),
            color = LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
            style = LocalAppTypography.current.title.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            ),
        )

        // subtitle
        Text(
            text = stringResource(2131820728),
            color = LocalAppColors.current.textPrimary,
            style = LocalAppTypography.current.caption,
        )
    }
}
