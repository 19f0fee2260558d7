package app.theme

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle

@JvmField
val LocalAppColorPalette = staticCompositionLocalOf { DarkColorPalette }

/** The scope of the SharedTransitionLayout around the screens, provided by the main screen. */
@OptIn(ExperimentalSharedTransitionApi::class)
@JvmField
val LocalSharedTransitionScope = compositionLocalOf<SharedTransitionScope> {
    error("No SharedTransitionScope provided")
}

/** Reads the theme values provided by [AppTheme] where it is read. */
object AppTheme {
    val colors: AppColorPalette
        @Composable @ReadOnlyComposable get() = LocalAppColorPalette.current
    val tColors: AppColorPalette
        @Composable @ReadOnlyComposable get() = LocalAppColorPalette.current
    val palette: ProvidableCompositionLocal<AppColorPalette> get() = LocalAppColorPalette

    val dimensions: AppDimensions
        @Composable @ReadOnlyComposable get() = LocalAppDimensions.current
    val dimens: AppDimensions
        @Composable @ReadOnlyComposable get() = LocalAppDimensions.current
    val tDimens: AppDimensions
        @Composable @ReadOnlyComposable get() = LocalAppDimensions.current
    val spacing: AppDimensions
        @Composable @ReadOnlyComposable get() = LocalAppDimensions.current

    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
    val typo: AppTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
    val tTypography: AppTypography
        @Composable @ReadOnlyComposable get() = LocalTypography.current
}

/**
 * Provides the app's palette, dimensions and typography to [content], each one the given value or,
 * when null, the default (the app is dark; the light palette when [lightTheme]). Material
 * components inside get a color scheme built from the same palette, and text without a color of
 * its own takes the palette's primary text color; their shapes are ScaleDefaults.DefaultScale.
 * Material 2 components (MainActivity's ModalBottomSheetLayout, whose sheet colours default to the
 * M2 theme's surface) get M2 colours from the same palette.
 */
@Composable
fun AppTheme(
    lightTheme: Boolean = false,
    colors: AppColorPalette? = null,
    dimensions: AppDimensions? = null,
    typography: AppTypography? = null,
    content: @Composable () -> Unit,
) {
    val palette = colors ?: if (lightTheme) LightColorPalette else DarkColorPalette
    val dims = dimensions ?: AppDimensions()
    val type = typography ?: AppTypography()
    val scheme = if (lightTheme) lightColorScheme() else darkColorScheme()
    val m2Colors = if (lightTheme) lightColors() else darkColors()
    androidx.compose.material.MaterialTheme(
        colors = m2Colors.copy(
            primary = palette.primary,
            onPrimary = palette.onPrimary,
            background = palette.background,
            onBackground = palette.primaryText,
            surface = palette.surface,
            // M2 draws the sheet layout's scrim in onSurface at 32%: the dark scrim. No sheet draws M2 text; their
            // (M3) text takes LocalContentColor below.
            onSurface = palette.scrim,
        ),
    ) {
        MaterialTheme(
            colorScheme = scheme.copy(
                primary = palette.primary,
                onPrimary = palette.onPrimary,
                // Tonal elevation (the tab bar's) tints the surface with this, as a scheme built from primary does.
                surfaceTint = palette.primary,
                primaryContainer = palette.primaryContainer,
                secondary = palette.secondary,
                onSecondary = palette.onSecondary,
                tertiary = palette.tertiary,
                onTertiary = palette.onTertiary,
                tertiaryContainer = palette.tertiaryContainer,
                background = palette.background,
                onBackground = palette.primaryText,
                surface = palette.surface,
                onSurface = palette.onSurface,
                surfaceVariant = palette.surfaceVariant,
                onSurfaceVariant = palette.secondaryText,
                surfaceContainer = palette.surfaceA,
                outline = palette.outline,
                outlineVariant = palette.outline,
                error = palette.error,
                onError = palette.onError,
                errorContainer = palette.errorContainer,
                onErrorContainer = palette.onErrorContainer,
                scrim = palette.scrim,
            ),
            shapes = ScaleDefaults.DefaultScale,
        ) {
            CompositionLocalProvider(
                LocalAppColorPalette provides palette,
                LocalAppDimensions provides dims,
                LocalTypography provides type,
                LocalContentColor provides palette.primaryText,
                content = content,
            )
        }
    }
}

/** The palette provided where this is called. */
@Composable
@ReadOnlyComposable
fun appColors(): AppColorPalette = LocalAppColorPalette.current

/** The dimensions provided where this is called. */
@Composable
@ReadOnlyComposable
fun appDimens(): AppDimensions = LocalAppDimensions.current

/** The typography provided where this is called. */
@Composable
@ReadOnlyComposable
fun appTypography(): AppTypography = LocalTypography.current

/** Same as [appColors]. */
@Composable
@ReadOnlyComposable
fun colors(): AppColorPalette = LocalAppColorPalette.current

/** Same as [appDimens]. */
@Composable
@ReadOnlyComposable
fun dimens(): AppDimensions = LocalAppDimensions.current

/** Same as [appTypography]. */
@Composable
@ReadOnlyComposable
fun typography(): AppTypography = LocalTypography.current
