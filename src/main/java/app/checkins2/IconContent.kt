/*
 * Draws a back-arrow icon button on a rounded, 80%-alpha surfaceB background, and forwards taps to
 * the state's onNavBackClick.
 */
package app.checkins2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions as appDimensions
import app.ui.buttons.IconTextButton
import colorutils.ColorValue
import shapes.AlignmentConstants

class IconContent(val content: CheckInsListUiState) {
    @Composable
    operator fun invoke() {
        // Padding comes before background in the chain, so the icon padding sits outside the
        // tinted shape.
        IconTextButton(
            iconRes = org.lanmenia.telviren.R.drawable.ic_back_arrow,
            modifier = Modifier
                .padding(appDimensions.current.iconPadding)
                .background(
                    ColorValue.withAlpha(
                        0.8f,
                        LocalAppColorPalette.current.surfaceB
                    ), shape = AlignmentConstants.defaultShape
                ),
            onClick = content.onNavBackClick
        )
    }
}
