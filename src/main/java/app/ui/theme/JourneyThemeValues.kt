package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.AppColorPalette
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography

// The app theme's values under the short names the journey cards read.

val colors: AppColorPalette
    @Composable @ReadOnlyComposable get() = LocalAppColorPalette.current

val textStyles: AppTypography
    @Composable @ReadOnlyComposable get() = LocalTypography.current

/** Spacings from small (ss) to large (l), and the size of a small icon. */
data class Spacing(
    val ss: Dp = 12.dp,
    val s: Dp = 4.dp,
    val m: Dp = 12.dp,
    val l: Dp = 16.dp,
    val iconSize: Dp = 16.dp,
)

val spacing: Spacing = Spacing()
