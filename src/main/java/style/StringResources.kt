/*
 * Hands out the current theme dimensions, typography and colour palette by reading their
 * composition locals. Each getter is a read-only composable, so it returns whatever the nearest
 * provider above the caller supplies.
 */
package style

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.AppColorPalette
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography

/** The theme values where they are read: spacing (dimensions), typography and colours. */
object StringResources {
    @Composable @ReadOnlyComposable
    fun spacing(): AppDimensions = LocalAppDimensions.current

    @Composable @ReadOnlyComposable
    fun typography(): AppTypography = LocalTypography.current

    @Composable @ReadOnlyComposable
    fun colors(): AppColorPalette = LocalAppColorPalette.current
}
