package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The theme's value ImageBlurredBackground reads: the radius its blurred copy of an image is drawn with
 * (25, as ImageUtils.blurBitmap blurs it below Android 12).
 */
class ThemeBlur(val blurColor: Dp = 25.dp)

val LocalTheme = staticCompositionLocalOf { ThemeBlur() }
