package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

private fun style(size: TextUnit, weight: FontWeight = FontWeight.Normal, lineHeight: TextUnit = size * 1.3f) =
    TextStyle(fontFamily = FontFamily.Default, fontWeight = weight, fontSize = size, lineHeight = lineHeight)

private fun mono(size: TextUnit, weight: FontWeight = FontWeight.Normal, letterSpacing: TextUnit = 0.sp) =
    TextStyle(fontFamily = FontFamily.Monospace, fontWeight = weight, fontSize = size, lineHeight = size * 1.4f,
        letterSpacing = letterSpacing)

/**
 * Text styles of the screens, read through [LocalTypography] (also written LocalAppTypography,
 * AppTheme.typography). Colors are left unspecified, so text takes the content color the theme
 * provides unless a screen sets one.
 */
@Immutable
class AppTypography {
    // Large display numbers and headings.
    val displayLarge: TextStyle = style(40.sp, FontWeight.Bold, 46.sp)
    val displayMedium: TextStyle = style(32.sp, FontWeight.Bold, 38.sp)
    val displaySmall: TextStyle = style(28.sp, FontWeight.SemiBold, 34.sp)
    val display: TextStyle = displayMedium
    val bodyTextDisplayLarge: TextStyle = displayLarge
    val headlineLarge: TextStyle = style(28.sp, FontWeight.SemiBold, 34.sp)
    val headlineMedium: TextStyle = style(24.sp, FontWeight.SemiBold, 30.sp)
    val headlineSmall: TextStyle = style(20.sp, FontWeight.SemiBold, 26.sp)
    val headline: TextStyle = headlineMedium
    val heading: TextStyle = headlineSmall
    val heading2: TextStyle = headlineSmall
    val headingStyles: TextStyle = headlineSmall
    val subHeadline: TextStyle = style(18.sp, FontWeight.Medium)
    val h3JourneyText: TextStyle = style(18.sp, FontWeight.SemiBold)
    val header: TextStyle = headlineSmall

    // Titles.
    val title: TextStyle = style(20.sp, FontWeight.SemiBold)
    val titleLarge: TextStyle = style(22.sp, FontWeight.SemiBold)
    val titleMedium: TextStyle = style(16.sp, FontWeight.Medium)
    val titleSmall: TextStyle = style(14.sp, FontWeight.Medium)
    val titleStyle: TextStyle = title
    val titleText: TextStyle = title
    val cardTitle: TextStyle = titleMedium
    val subtitle: TextStyle = style(16.sp, FontWeight.Medium)

    // Running text.
    val body: TextStyle = style(16.sp)
    val bodyRegular: TextStyle = style(16.sp)
    val bodyLarge: TextStyle = style(16.sp)
    val bodyMedium: TextStyle = style(14.sp)
    val bodySmall: TextStyle = style(12.sp)
    val small: TextStyle = bodySmall
    val bodyStyle: TextStyle = body
    val bodyText: TextStyle = body
    val textStyles: TextStyle = body
    val moodText: TextStyle = style(16.sp, FontWeight.Medium)
    // The date wheel's rows are this size + 10 dp, beside the time wheels' rows of monoLabel + 10 dp: the same size
    // keeps the three wheels' middle rows level under the picker's one highlight.
    val pickerItem: TextStyle = style(14.sp, FontWeight.Medium)
    val quote: TextStyle = style(24.sp, FontWeight.Medium, 32.sp)
    val hint: TextStyle = style(16.sp)

    // Labels, buttons and captions.
    val label: TextStyle = style(14.sp, FontWeight.Medium)
    val labelLarge: TextStyle = style(14.sp, FontWeight.Medium)
    val labelMedium: TextStyle = style(12.sp, FontWeight.Medium)
    val labelText: TextStyle = label
    val moodLabel: TextStyle = style(14.sp, FontWeight.Medium)
    val button: TextStyle = style(16.sp, FontWeight.SemiBold)
    val buttonText: TextStyle = button
    val buttonLabel: TextStyle = button
    val action: TextStyle = button
    val caption: TextStyle = style(12.sp)
    val captionSmall: TextStyle = style(10.sp)
    val captionLight: TextStyle = style(12.sp, FontWeight.Light)
    val cardCaption: TextStyle = caption
    val avatarInitials: TextStyle = style(16.sp, FontWeight.SemiBold)

    // Monospaced labels and numbers.
    val monoLabel: TextStyle = mono(14.sp)
    val monoCaseLabel: TextStyle = mono(12.sp, FontWeight.Medium, 0.08.em)
    val captionMono: TextStyle = mono(12.sp)
    // The weekly page's mood names, in a quarter of the row: 13 letters stay whole (12 sp broke "Apprehensiv/e"); the
    // unique feelings grid's, in a quarter of the width: 15 stay whole (12 sp broke "Flabbergaste/d").
    val captionMonoSmall: TextStyle = mono(10.sp)
    val monoStyles: TextStyle = monoLabel
    val count: TextStyle = mono(16.sp, FontWeight.Medium)
    val moodCount: TextStyle = mono(14.sp, FontWeight.Medium)
    val legendLarge: TextStyle = mono(14.sp)

    companion object {
        private val Default = AppTypography()

        /** The typography provided where this is read. */
        val current: AppTypography
            @Composable @ReadOnlyComposable get() = app.theme.LocalTypography.current

        /** The composition local itself, for callers that write `AppTypography.LocalTypography.current`. */
        val LocalTypography: ProvidableCompositionLocal<AppTypography> get() = app.theme.LocalTypography
        val appTypography: ProvidableCompositionLocal<AppTypography> get() = app.theme.LocalTypography

        // Styles of the default typography, for callers outside a composition.
        val Body: TextStyle get() = Default.body
        val bodyRegular: TextStyle get() = Default.bodyRegular
        val monoLabel: TextStyle get() = Default.monoLabel
        val captionMono: TextStyle get() = Default.captionMono
        // The mood names the common-emotions step draws beside its icons (ShowEmotions, its one reader): a row is 48 dp
        // tall, with the count 18 dp below the name, and the name has a third of the width before its icon.
        val headlineLarge: TextStyle get() = Default.moodLabel
        val displayLarge: TextStyle get() = Default.displayLarge
    }
}

@JvmField
val LocalTypography = staticCompositionLocalOf { AppTypography() }
