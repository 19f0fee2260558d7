/*
 * Draws a fixed "4/10" step label at the trailing end of a row, kept off the edge by the theme
 * spacing.
 */
package checkin

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography as LocalAppTypography

internal object ProgressLabelLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
        // fillMaxSize gives the Box all the room the row offers, so CenterEnd puts the text at the
        // end edge and centers it vertically; the text is colored with the palette's background
        // color.
        Box(
            modifier = Modifier.fillMaxSize(1.0f)
        ) {
            // Progress Label
            Text(
                text = "4/10",
                modifier = Modifier.padding(
                    end = LocalAppDimensions.current.spacing
                ).align(Alignment.CenterEnd),
                color = LocalAppColorPalette.current.background,
                style = LocalAppTypography.current.headlineLarge
            )
        }
    }
}
