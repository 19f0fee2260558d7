/*
 * Gives composables one entry point for string resources and for the theme's dimensions, colours
 * and typography, each read from the current composition.
 */
package common

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.res.stringResource
import app.theme.AppColorPalette
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography

/** A string resource and the theme's dimensions, colours and typography, where a composable reads them. */
object StringResources {
    /**
     * Resolves the string against the composition's current configuration, so only composables can
     * call it.
     */
    @Composable
    fun string(@StringRes id: Int): String = stringResource(id)

    /**
     * Each getter only reads a composition local, so it returns whatever value the nearest
     * provider set.
     */
    val dimens: AppDimensions
        @Composable @ReadOnlyComposable get() = LocalAppDimensions.current

    val colors: AppColorPalette
        @Composable @ReadOnlyComposable get() = LocalAppColorPalette.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
}
