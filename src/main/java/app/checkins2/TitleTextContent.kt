/*
 * Draws the current title as an accent-coloured monospace label on a rounded, 80%-alpha surfaceB
 * chip.
 */
package app.checkins2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.theme.LocalAppDimensions as appDimensions
import colorutils.ColorValue
import shapes.AlignmentConstants
import androidx.compose.material3.Text as BasicText

class TitleTextContent(
    val title: State<String>) {
    @Composable
    operator fun invoke() {
        // The first padding insets the chip from the start edge only, outside the background. The
        // second padding is applied after the background, so the chip insets lie inside the tinted
        // shape.
        BasicText(
            modifier = Modifier.padding(
                start = appDimensions.current.screenPadding
            ).background(
                ColorValue.withAlpha(0.8f, LocalAppColorPalette.current.surfaceB),
                shape = AlignmentConstants.defaultShape
            ).padding(horizontal = appDimensions.current.chipHorizontalPadding, vertical = appDimensions.current.chipVerticalPadding),
            text = title.value,
            color = LocalAppColorPalette.current.accentStart,
            style = LocalTypography.current.monoLabel
        )
    }
}
